/*
 * A function that returns null as the content type for any argument.
 */
package com.gartevio.guoxue.ui.discover

internal object NullContentTypeLambda : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
