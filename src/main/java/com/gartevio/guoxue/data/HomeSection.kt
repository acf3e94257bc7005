package com.gartevio.guoxue.data

/** 首页分区的数据模型 */
data class HomeSection(
    val key: String = "",
    val title: String = "",
    val list: List<CourseListItem> = emptyList(),
)
