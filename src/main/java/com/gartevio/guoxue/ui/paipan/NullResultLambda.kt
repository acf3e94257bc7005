/*
 * Shared stateless function that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.paipan

internal object NullResultLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
