/*
 * Adapts one of two callbacks into a single one-argument function, choosing the behavior by kind
 * and casting target and context to match that choice.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.ui.nav.NavActions

class DiscoverDispatchLambda(
    val target: Any?,
    val kind: Int,
    val context: Any?
) : Function1<Any?, Unit> {
    override operator fun invoke(item: Any?) {
        // Kind 0 forwards the item to onItemClick; any other kind stores it in a map keyed by the
        // exam item's score value, replacing an earlier entry with that key.
        when (kind) {
            0 -> {
                onItemClick(
                    target as NavActions,
                    context as TeacherDetailData,
                    item as MingshiItem
                )
            }
            else -> {
                (target as MutableMap<Int?, Any?>)
                    .put((context as ExamItem).score.value, item)
            }
        }
    }
}
