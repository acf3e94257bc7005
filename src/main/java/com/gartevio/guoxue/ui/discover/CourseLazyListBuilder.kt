/*
 * Fills a lazy list with one row per course followed by a load-more row, working as a
 * LazyListScope builder function.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.ui.nav.NavDestination

/** Builds the LazyColumn content: one row per course, followed by the load-more footer. */
class CourseLazyListBuilder(
    private val courses: List<ClassroomCatalogItem>,
    private val destinationType: NavDestination,
    private val onBack: (ClassroomCatalogItem) -> Unit,
    private val onSetOptions: (NavDestination) -> Unit,
    private val CompositionScopeVersion: Boolean,
    private val EffectStarter: Int,
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {

        val courseList = courses
        val courseListSize = courseList.size
        val selectorFunction = V2.d_2(7)
        // One content object serves every row and is called with the item scope and the row index.
        val courseItemContent = CourseItemContent2(courseList, destinationType, onBack, onSetOptions)
        // Keys and content types both look rows up by index in the same list, which keeps them
        // aligned with the rows.
        scope.items(
            count = courseListSize,
            key = DiscoverItemKeyLambda2(selectorFunction, courseList),
            contentType = ListItemContentLambda(ItemContentType, courseList),
            itemContent = { index -> courseItemContent(this, index) }
        )
        val loadMoreItem = DiscoverLoadMoreItem(EffectStarter, courses, CompositionScopeVersion)
        // Added after the course rows, so the footer sits last.
        scope.item { loadMoreItem.invoke() }
    }
}
