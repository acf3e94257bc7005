/*
 * Draws the classroom item at a lazy-list index as a course card, handing it the navigation
 * actions and the toast callback.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.ui.nav.NavActions

class NavItemRenderer2(
    private val items: List<ClassroomItem>,
    private val nav: NavActions,
    private val onToast: (String) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An index outside items throws IndexOutOfBoundsException, so the list's item count must
        // match items.size.
        val item = items[index]
        CourseItemCard(item, nav, onToast)
    }
}
