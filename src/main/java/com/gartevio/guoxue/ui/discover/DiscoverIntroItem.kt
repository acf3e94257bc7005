/*
 * Shows a teacher's intro in an expandable block whose open or closed flag is held in the mutable
 * state passed in by the caller.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.TeacherDetailData

class DiscoverIntroItem(
    private val teacher: TeacherDetailData,
    private val introExpandedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        ExpandableIntro(
            text = teacher.intro,
            expanded = introExpandedState.value,
            onToggle = { introExpandedState.value = !introExpandedState.value }
        )
    }
}
