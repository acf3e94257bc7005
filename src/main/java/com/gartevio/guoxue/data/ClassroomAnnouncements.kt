package com.gartevio.guoxue.data

/** 班级公告列表。 */
data class ClassroomAnnouncements(
    val list: List<ClassAnnouncement> = emptyList(),
)
