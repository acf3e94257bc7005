package com.gartevio.guoxue.data

/** 课堂 */
data class ClassroomPublicCourse(
    val course_set_id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val student_num: Int = 0,
    val plan_id: Int = 0,
    val browsable: Int = 0
)
