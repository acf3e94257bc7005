/*
 * Returns whatever contentType gives for items[i], possibly null.
 */
package com.gartevio.guoxue.ui.discover

class ItemContentTypeNullLookup<T>(val contentType: (T) -> Any?, val items: List<T>) :
    (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType.invoke(items[i])
}
