/*
 * Content-type function that ignores its item and always returns null.
 */
package com.gartevio.guoxue.shop

/** 订单行无内容类型。 */
internal object NullOrderContent : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
