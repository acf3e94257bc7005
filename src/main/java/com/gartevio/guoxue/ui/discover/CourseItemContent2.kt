/*
 * Renders one catalog row of a lazy list by index, wrapped in a highlight that is active when the
 * selected destination equals that item's public class page.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.ui.nav.NavDestination

internal class CourseItemContent2(
    val items: List<ClassroomCatalogItem>,
    val selected: NavDestination,
    val onConsult: (ClassroomCatalogItem) -> Unit,
    val onSelect: (NavDestination) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        one: LazyItemScope,
        two: Int,
    ) {
        // two is the lazy list index and must lie within items, or the lookup throws.
        val catalogItem = items[two]
        // The destination is rebuilt from the item id, so the highlight depends on NavDestination
        // equality with selected.
        val dest = NavDestination.ClassPublic(catalogItem.id)

        HighlightContainer(
            active = selected == dest,
            consultContent = { ConsultContent(catalogItem, onConsult, onSelect, dest) },
        )
    }
}
