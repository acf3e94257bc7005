/*
 * Holds plan progress counts, a percent value and the last task; SerializedName maps the
 * snake_case JSON keys onto camelCase properties.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class PlanProgress(
    val total: Int = 0,
    val finished: Int = 0,
    val percent: Int = 0,
    @SerializedName("last_task_id") val lastTaskId: Int = 0,
    @SerializedName("last_task_title") val lastTaskTitle: String = ""
)
