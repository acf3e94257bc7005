/*
 * On invoke, pushes TeacherDetail with the teacher's id passed as it is, with no string
 * conversion.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.TeacherItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class OpenTeacherAction(
    private val nav: NavActions,
    private val teacher: TeacherItem,
) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.TeacherDetail(teacher.id))
    }
}
