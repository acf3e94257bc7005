package com.gartevio.guoxue.data

/**
 * 目录任务
 */
data class CatalogTask(
    val id: Int = 0,
    val title: String = "",
    val type: String = "",
    val length: Int = 0,
    val is_free: Int = 0,
    private val is_optional: Int = 0,
    val my_status: String = "locked",
    val state: String = "",
    val position: Int = 0,
)
