/*
 * Turns a lazy-list index into the content type of the item at that index.
 */
package com.gartevio.guoxue.ui.paipan

/** 按下标取列表项，交给 contentType 求值。 */
class ItemContentMapper2(
    private val contentType: NullContentType,
    private val items: List<Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(CardBlock: Any?): Any? {
        // Any Number is accepted. An out-of-range index throws.
        val it = (CardBlock as Number).toInt()
        return contentType(items[it])
    }
}
