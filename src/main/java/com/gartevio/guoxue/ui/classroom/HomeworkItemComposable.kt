/*
 * Renders one homework row per lazy-list index with HomeworkItem, wiring its click to
 * OpenHomeworkAction for that same homework entry.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassHomework
import com.gartevio.guoxue.ui.nav.NavActions

class HomeworkItemComposable(
    private val nav: NavActions,
    private val items: List<ClassHomework>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Reads by position, so an index past the end of items throws.
        val hw = items[index]
        HomeworkItem(hw, onClick = OpenHomeworkAction(nav, hw))
    }
}
