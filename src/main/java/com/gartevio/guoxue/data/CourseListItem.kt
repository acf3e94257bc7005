package com.gartevio.guoxue.data

/** 课程列表项 */
data class CourseListItem(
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
    val is_owned: Int = 0,
    val play_count: Int = 0,
)
