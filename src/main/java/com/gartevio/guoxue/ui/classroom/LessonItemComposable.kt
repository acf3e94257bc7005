/*
 * Renders one live-lesson row per lazy-list index with LessonItem; tapping it runs
 * OpenLessonAction bound to that ClassScheduleLive entry.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassScheduleLive
import com.gartevio.guoxue.ui.nav.NavActions

class LessonItemComposable(
    private val nav: NavActions,
    private val items: List<ClassScheduleLive>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws here.
        val lv = items[index]
        LessonItem(lv, onClick = OpenLessonAction(nav, lv))
    }
}
