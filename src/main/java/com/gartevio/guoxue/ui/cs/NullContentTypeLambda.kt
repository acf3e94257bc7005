/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.cs

internal object NullContentTypeLambda : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
