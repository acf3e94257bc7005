/*
 * Binds one course to an open handler, giving a no-argument callback that passes that course on.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.MyCourseItem

class CourseOpenCallback(
    private val onOpenCourse: (MyCourseItem) -> Unit,
    private val course: MyCourseItem
) : () -> Unit {
    override operator fun invoke(): Unit = onOpenCourse(course)
}
