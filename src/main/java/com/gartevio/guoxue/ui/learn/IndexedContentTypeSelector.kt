package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.QaThread

/**
 * Index-based content type for the lazy thread list: the content type of `items[index]`.
 */
internal class IndexedContentTypeSelector(
    private val contentType: (QaThread) -> Any?,
    private val items: List<QaThread>,
) : (Int) -> Any? {
    /**
     * Maps the list index back to its thread before asking its content type.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
