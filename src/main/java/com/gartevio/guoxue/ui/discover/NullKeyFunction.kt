package com.gartevio.guoxue.ui.discover

/** Gives no content type for any item. */
object NullKeyFunction : Function1<Any?, Any?> {
    /**
     * Null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Any? { return null }
}
