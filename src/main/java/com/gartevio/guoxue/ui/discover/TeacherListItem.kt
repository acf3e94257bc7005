/*
 * Shows the teacher list as one lazy item when teachers is non-empty; otherwise emits nothing.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MingshiTeacher
import com.gartevio.guoxue.ui.nav.NavActions

class TeacherListItem(
    private val teachers: MutableState<List<MingshiTeacher>>,
    private val nav: NavActions,
) {
    @Composable operator fun invoke(scope: LazyItemScope) {
        if (teachers.value.isNotEmpty()) {
            // Keyed on nav, so recompositions reuse the same click handler until nav changes.
            val onTeacherClick = remember(nav) { DiscoverNavAction(nav, 0) }
            TeacherList(teachers.value, onTeacherClick)
        }
    }
}
