/*
 * A single shared one-argument function that ignores its input and always returns null.
 */
package com.gartevio.guoxue.shop

/**
 * 恒返回 null 的单参函数单例。
 */
internal object NullResultLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
