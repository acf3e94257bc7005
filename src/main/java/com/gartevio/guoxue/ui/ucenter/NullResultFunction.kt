/*
 * A function object whose result is always null, whatever argument it receives.
 */
package com.gartevio.guoxue.ui.ucenter

internal object nullResultFunction : (Any?) -> Any? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: Any?): Any? = null
}
