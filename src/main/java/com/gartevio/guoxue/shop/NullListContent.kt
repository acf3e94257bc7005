/*
 * Content-type function that ignores its item and always returns null.
 */
package com.gartevio.guoxue.shop

/** 发票行无内容类型。 */
internal object NullListContent : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
