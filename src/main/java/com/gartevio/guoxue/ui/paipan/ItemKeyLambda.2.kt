/*
 * Maps a list index to a key by passing the index and the record at that index to key.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.RecordItem

class ItemKeyLambda(
    private val key: ItemIdFunction,
    private val items: List<RecordItem>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(index, items[index])
}
