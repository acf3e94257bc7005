/*
 * Binds one course to onOpenCourse as a click callback that takes no arguments.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.MyCourseItem

class OpenCourseAction(
    private val onOpenCourse: (MyCourseItem) -> Unit,
    private val course: MyCourseItem
) : () -> Unit {
    override fun invoke() {
        onOpenCourse(course)
    }
}
