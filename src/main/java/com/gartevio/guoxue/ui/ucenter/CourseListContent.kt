/*
 * Shows the wrongbook selection list through WrongBookScreenSelect, given the shown items, the
 * courses and navigation, and writes each picked id back into the shared selectedId state.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.WrongbookItem
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.ui.nav.NavActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class CourseListContent(
    private val shown: List<WrongbookItem>,
    private val selectedItem: WrongbookItem?,
    private val courses: List<MyCourseItem>,
    private val nav: NavActions,
    private val selectedId: MutableState<Int?>
) {
    @Composable
    operator fun invoke() {
        // The highlighted id comes from selectedItem, not from the state, so a null selectedItem
        // passes null whatever id the state holds.
        com.gartevio.guoxue.ui.ucenter.WrongBookScreenSelect(
            shown = shown,
            selectedId = selectedItem?.questionId,
            courses = courses,
            nav = nav,
            onSelect = { id -> selectedId.value = id }
        )
    }
}
