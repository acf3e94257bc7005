/*
 * A single shared function that ignores its input and always returns null.
 */
package com.gartevio.guoxue.ui.learn

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = null
}
