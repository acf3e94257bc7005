package com.gartevio.guoxue.data

// —— 导师 ——

data class TeacherInfo(
    val id: Int = 0,
    val name: String = "",
    val avatar: String = "",
    val title: String = "",
    val intro: String = "",
)
