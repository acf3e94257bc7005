/*
 * Course delivery filter whose entries each carry a Chinese display label.
 */
package com.gartevio.guoxue.ui.discover

enum class CourseMode(
    val label: String,
) {
    All("全部方式"),
    Online("线上课程"),
    Offline("线下课程"),
}
