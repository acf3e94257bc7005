/*
 * Data class holding a recommended course's set id, title, cover, student count and URL.
 */
package com.gartevio.guoxue.data

data class OvRecCourse(
    val course_set_id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val student_num: Int = 0,
    val url: String = "",
)
