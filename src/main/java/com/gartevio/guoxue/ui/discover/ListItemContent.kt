/*
 * Shows one teacher entry as a card whose teacher and case clicks go through navigation.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.DispatchLambda
import com.gartevio.guoxue.ui.nav.NavActions

class ListItemContent(private val listState: TeacherEntry, private val nav: NavActions) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {

        val teacher = listState.teacher
        val caption = listState.caption
        // Each handler is remembered with nav and listState as keys, so it is rebuilt only when
        // one of them changes.
        DiscoverTeacherCard(
            teacher = teacher,
            bestCases = caption,
            onTeacherClick = remember(nav, listState) { DispatchAction(nav, 1, listState) },
            onCaseClick = remember(nav, listState) { DispatchLambda(nav, 3, listState) },
        )
    }
}
