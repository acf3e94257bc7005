package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

// ══════════════════════════════════════════════════════════════════════════
//  Course models
// ══════════════════════════════════════════════════════════════════════════

data class CourseDetail(
    val id: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val cover: String = "",
    val tags: String = "",
    @SerializedName("cate_id") val cateId: Int = 0,
    @SerializedName("student_num") val studentNum: Int = 0,
    val rating: Double = 0.0,
    @SerializedName("rating_num") val ratingNum: Int = 0,
    @SerializedName("plan_id") val planId: Int = 0,
    val price: Double = 0.0,
    @SerializedName("origin_price") val originPrice: Double = 0.0,
    @SerializedName("is_free") val isFree: Int = 0,
    val summary: String = "",
    val goals: String = "",
    val audiences: String = "",
    val teachers: List<TeacherInfo> = emptyList(),
    val stats: CourseStats? = null,
    /** Whether the signed-in user has favourited this course. */
    val favored: Boolean = false
)
