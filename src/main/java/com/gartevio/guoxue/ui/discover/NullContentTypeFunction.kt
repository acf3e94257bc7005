/*
 * A content-type lambda that returns null for every item, whatever is passed.
 */
package com.gartevio.guoxue.ui.discover

object NullContentTypeFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
