/*
 * Hands the course fetch and the tab name "mycourses" to loadStudyTab.
 */
package com.gartevio.guoxue.ui.study

class CoursesLoadBlock {
    suspend fun load() = loadStudyTab(
        tabName = "mycourses",
        block = CoursesFetchBlock()::invoke,
    )
}
