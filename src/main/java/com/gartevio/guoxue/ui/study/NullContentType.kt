package com.gartevio.guoxue.ui.study

/** Default content type of a lazy list item: none. */
object NullContentType : (Any?) -> Any? {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
