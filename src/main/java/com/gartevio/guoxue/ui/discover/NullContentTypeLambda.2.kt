/*
 * Ignores its argument and always reports a null content type.
 */
package com.gartevio.guoxue.ui.discover

object NullContentTypeLambda : (Any) -> (Any?) {
    override fun invoke(it: Any): Any? = null
}
