/*
 * A shared function object that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.paipan

object ReturnNullFunction : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
