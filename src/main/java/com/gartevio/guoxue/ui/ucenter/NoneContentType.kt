/*
 * A function that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.ucenter

internal object none_contentType : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
