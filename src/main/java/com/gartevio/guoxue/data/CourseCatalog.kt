/*
 * Course catalog response whose snake_case JSON keys are renamed for Gson; missing fields fall
 * back to zero or empty defaults.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class CourseCatalog(
    @SerializedName("plan_id") val planId: Int = 0,
    val nodes: List<CatalogNode> = emptyList(),
    @SerializedName("top_tasks") val topTasks: List<CatalogTask> = emptyList(),
    @SerializedName("learn_mode") val learnMode: String = "",
    @SerializedName("is_member") val isMember: Int = 0,
    val purchased: Int = 0,
)
