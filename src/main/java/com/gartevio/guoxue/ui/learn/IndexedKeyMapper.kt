/*
 * Turns a list index into a key by applying the mapping lambda to the note at that index. The
 * index must be a Number.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.MappingLambda
import com.gartevio.guoxue.data.NoteItem

private class IndexedKeyMapper(
    private val key: MappingLambda,
    private val items: List<NoteItem>
) : Function1<Any?, Any> {
    override fun invoke(index: Any?): Any = key(items[(index as Number).toInt()])
}
