package com.gartevio.guoxue.ui.learn

/**
 * Content type for the thread rows of the lazy list: always null.
 */
internal object NullContentType : (Any?) -> Any? {
    /**
     * Every row gets the same null type, so all rows share one type.
     */
    override fun invoke(item: Any?): Any? = null
}
