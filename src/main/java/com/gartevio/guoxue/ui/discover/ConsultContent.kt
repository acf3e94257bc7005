/*
 * Composable body that draws a CourseCard for one catalog item, wiring its consult and route
 * callbacks through action objects cached in the composer.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.ui.classroom.CourseCard
import com.gartevio.guoxue.ui.nav.NavDestination

class ConsultContent(
    private val c: ClassroomCatalogItem,
    private val onConsult: (ClassroomCatalogItem) -> Unit,
    private val onSelect: (NavDestination) -> Unit,
    private val route: NavDestination.ClassPublic
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // Skips the whole body when the low two bits equal 2, meaning nothing changed, and the
        // composer allows skipping.
        if ((int and 3) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
        val item = c
        // Reused across recompositions until onConsult or the item changes, so CourseCard receives
        // the same callback instance.
        val cb = composer.cache(composer.changed(onConsult) or composer.changed(c)) {
            ConsultClickAction(onConsult, item)
        }
        val routeClick = composer.cache(composer.changed(onSelect) or composer.changed(route)) {
            RouteSelectAction(onSelect, route)
        }
        CourseCard(
            c, null, cb, routeClick, composer, 0, 2
        )
    }
}
