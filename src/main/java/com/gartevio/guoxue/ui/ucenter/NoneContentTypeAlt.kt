/*
 * Ignores whatever it is given and always returns null.
 */
package com.gartevio.guoxue.ui.ucenter

internal object none_contentTypeAlt : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
