package com.gartevio.guoxue.data

/**
 * 名师详情
 */
data class TeacherDetailData(
    val id: Int = 0,
    val name: String = "",
    val title: String = "",
    val avatar: String = "",
    val intro: String = "",
    val follow_count: Int = 0,
    val followed: Boolean = false,
    val courses: List<MingshiCourse> = emptyList(),
    val lineage: String = "",
    val motto: String = "",
    val banner: String = "",
    val row_layout: String = "B",
    val items: List<MingshiItem> = emptyList(),
    val counts: MingshiCounts = MingshiCounts(),
    val classrooms: List<MingshiClassroom> = emptyList(),
    val assistant: MingshiAssistant? = null,
)
