/*
 * Keys a record by its id, or by its hash code when the id is null.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.RecordItem

class ItemIdFunction : Function2<Int, RecordItem, Any> {
    override fun invoke(index: Int, item: RecordItem): Any {
        return item.id ?: item.hashCode()
    }
}
