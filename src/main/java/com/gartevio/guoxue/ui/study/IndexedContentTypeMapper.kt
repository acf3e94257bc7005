/*
 * Gives each index the content type NullKeyLambda returns for its item, which is null.
 */
package com.gartevio.guoxue.ui.study

class IndexedContentTypeMapper(
    private val contentType: NullKeyLambda,
    private val items: List<Any>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
