/*
 * Public detail of a classroom with its course list; every field defaults to zero, an empty string
 * or an empty list, so it can be built with no arguments.
 */
package com.gartevio.guoxue.data

data class ClassroomPublicDetail(
    val id: Int = 0,
    val title: String = "",
    val about: String = "",
    val about_text: String = "",
    val cover: String = "",
    val cate_id: Int = 0,
    val cate_name: String = "",
    val price: String = "",
    val origin_price: String = "",
    val city: String = "",
    val start_date: String = "",
    val consult_entry: String = "",
    val course_num: Int = 0,
    val student_num: Int = 0,
    val is_closed: Int = 0,
    val courses: List<ClassroomPublicCourse> = emptyList(),
)
