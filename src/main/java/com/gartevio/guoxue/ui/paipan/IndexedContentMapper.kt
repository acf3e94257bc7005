/*
 * Maps a list position to the content type that a supplied function gives for that item.
 */
package com.gartevio.guoxue.ui.paipan

/** 按索引取列表项,并求出它的内容类型。 */
internal class IndexedContentMapper(
    private val contentType: (Any?) -> Any?,
    private val listData: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * An index outside the list throws.
     */
    override fun invoke(index: Int): Any? = contentType(listData.get(index))
}
