/*
 * Course linked to a live, with non-null defaults for every field.
 */
package com.gartevio.guoxue.data

data class LiveRelatedCourse(
    val course_set_id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val student_num: Int = 0,
)
