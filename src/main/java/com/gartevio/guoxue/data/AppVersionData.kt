package com.gartevio.guoxue.data

/**
 * 应用版本检查数据。
 */
data class AppVersionData(
    val version_code: Int = 0,
    val version_name: String = "",
    val url: String = "",
    val changelog: String = "",
    val force: Int = 0
)
