/*
 * A function object that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.learn

internal object NullResultMapper : Function1<Any?, Any?> {
    override fun invoke(current: Any?): Any? = null
}
