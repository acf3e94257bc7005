/*
 * Lazy list item that draws one course with CourseItem, passing null as the second argument and a
 * click callback.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.common.CourseItem
import com.gartevio.guoxue.ui.nav.NavActions

internal class CourseItemContent(
    private val first: CourseListItem,
    private val nav: NavActions,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // remember keyed on nav and first keeps the same DiscoverNavClickLambda across
        // recompositions and builds a new one only when either key changes.
        CourseItem(
            first,
            null,
            remember(nav, first) { DiscoverNavClickLambda(nav, first, 0) },
        )
    }
}
