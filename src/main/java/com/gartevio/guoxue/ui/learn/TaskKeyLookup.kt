/*
 * Turns a per-task key function into an index-based lookup by applying it to items[index].
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.CatalogTask

class TaskKeyLookup(
    private val key: Function1<CatalogTask, Any?>,
    private val items: List<CatalogTask>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
