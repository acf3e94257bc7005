package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 目录任务
 */
data class CatalogTask(
    val id: Int = 0,
    val title: String = "",
    val type: String = "",
    val length: Int = 0,
    @SerializedName("is_free") val isFree: Int = 0,
    @SerializedName("is_optional") private val isOptional: Int = 0,
    @SerializedName("my_status") val myStatus: String = "locked",
    val state: String = "",
    val position: Int = 0,
)
