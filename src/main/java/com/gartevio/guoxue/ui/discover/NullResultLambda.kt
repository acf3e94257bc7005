package com.gartevio.guoxue.ui.discover

/**
 * Lambda that ignores its argument and always returns null.
 */
object NullResultLambda : (Any?) -> Any? {
    /**
     * Every input, null included, gives null. Used as contentType, this puts all items in one
     * shared content type.
     */
    override fun invoke(p1: Any?): Any? = null
}
