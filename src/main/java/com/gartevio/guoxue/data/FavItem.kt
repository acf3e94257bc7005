package com.gartevio.guoxue.data

// —— 收藏的课程 ——

data class FavItem(
    val fav_id: Int = 0,
    val course_set_id: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val cover: String = "",
    val student_num: Int = 0,
    val plan_id: Int = 0,
    val price: Double = 0.0,
    val origin_price: Double = 0.0,
    val is_free: Int = 0,
    val created_time: Long = 0L,
)
