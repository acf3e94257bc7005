package com.gartevio.guoxue.data

/**
 * percent is stored as given and is not computed from finished and total here.
 */
data class PlanProgress(
    val total: Int = 0,
    val finished: Int = 0,
    val percent: Int = 0,
    val last_task_id: Int = 0,
    val last_task_title: String = ""
)
