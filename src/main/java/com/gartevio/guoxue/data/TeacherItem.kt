/*
 * A teacher profile with name, title, avatar, intro and follower count, each with an empty or zero
 * default.
 */
package com.gartevio.guoxue.data

data class TeacherItem(
    val id: Int = 0,
    val name: String = "",
    val title: String = "",
    val avatar: String = "",
    val intro: String = "",
    val follow_count: Int = 0
)
