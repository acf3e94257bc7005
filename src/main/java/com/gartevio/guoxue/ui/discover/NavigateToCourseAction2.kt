/*
 * Click handler that pushes the public class destination for this course, keyed by its id, through
 * NavActions.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

internal class NavigateToCourseAction2(private val nav: NavActions, private val course: com.gartevio.guoxue.data.ClassroomCatalogItem) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.ClassPublic(course.id))
    }
}
