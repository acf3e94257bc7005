/*
 * Function object that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.discover

object DiscoverEmptyLambda : (Any?) -> Any? {
    operator override fun invoke(p1: Any?): Any? {
        return null
    }
}
