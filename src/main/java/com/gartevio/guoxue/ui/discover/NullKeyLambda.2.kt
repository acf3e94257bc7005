/*
 * Accepts any value, including null, and always returns null.
 */
package com.gartevio.guoxue.ui.discover

object NullKeyLambda : (Any?) -> (Any?) {
    override fun invoke(it: Any?): Any? = null
}
