package com.gartevio.guoxue.data

// ══════════════════════════════════════════════════════════════════════════
//  Course models
// ══════════════════════════════════════════════════════════════════════════

data class CourseDetail(
    val id: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val cover: String = "",
    val tags: String = "",
    val cate_id: Int = 0,
    val student_num: Int = 0,
    val rating: Double = 0.0,
    val rating_num: Int = 0,
    val plan_id: Int = 0,
    val price: Double = 0.0,
    val origin_price: Double = 0.0,
    val is_free: Int = 0,
    val summary: String = "",
    val goals: String = "",
    val audiences: String = "",
    val teachers: List<TeacherInfo> = emptyList(),
    val stats: CourseStats? = null
)
