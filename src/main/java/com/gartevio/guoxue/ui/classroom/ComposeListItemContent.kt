/*
 * Renders one rank row per lazy-list index by reading the ClassRankRow at that index and handing
 * it to RankRow; the scope argument is not used.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassRankRow

class ComposeListItemContent(
    private val items: List<ClassRankRow>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val st = items[index]
        RankRow(st)
    }
}
