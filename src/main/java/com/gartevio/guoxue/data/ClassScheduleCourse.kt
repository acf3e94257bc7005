package com.gartevio.guoxue.data

/** Course entry of the class schedule. */
data class ClassScheduleCourse(
    val course_set_id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val plan_id: Int = 0,
    val progress: PlanProgress? = null,
)
