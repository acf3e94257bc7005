/*
 * Lists the course screen's tabs, each with its display label.
 */
package com.gartevio.guoxue.ui.course

enum class CourseTab(val label: String) {
    INTRO("简介"),
    TEACHER("教师"),
    CATALOG("目录")
}
