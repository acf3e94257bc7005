/*
 * Supplies a content-type function that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.paipan

/** 列表项的默认内容类型:恒为 null。 */
internal object NullResultLambda4 : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
