/*
 * Gives the content type of items[i] through contentType.
 */
package com.gartevio.guoxue.ui.discover

class PreviewContentTypeLookup<T>(val contentType: (T) -> Any?, val items: List<T>) :
    (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType.invoke(items[i])
}
