package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.shop.NavClickHandler
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * LazyColumn item that renders TeacherPageHeader with a remembered click handler.
 *
 * @property teacher the TeacherDetailData object
 * @property nav the navigation actions
 */
class NavItemRenderer(
    private val teacher: TeacherDetailData,
    private val nav: NavActions,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // The handler is keyed only on nav, so recompositions reuse it until nav changes. The 6 is
        // passed through unchanged.
        val clickHandler = remember(nav) { NavClickHandler(nav, 6) }
        TeacherPageHeader(teacher, clickHandler)
    }
}
