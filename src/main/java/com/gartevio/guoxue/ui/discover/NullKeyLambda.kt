/*
 * A function that returns null as the key for any argument.
 */
package com.gartevio.guoxue.ui.discover

internal object NullKeyLambda : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
