/*
 * Holds a single function value that ignores its argument and returns null.
 */
package com.gartevio.guoxue.ui.paipan

/**
 * 始终返回 null 的单参函数。
 */
object NullResultLambda2 : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = null
}
