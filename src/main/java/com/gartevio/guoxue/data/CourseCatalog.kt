package com.gartevio.guoxue.data

/**
 * All fields have defaults, so CourseCatalog() is an empty catalog with plan_id 0.
 */
data class CourseCatalog(
    val plan_id: Int = 0,
    val nodes: List<CatalogNode> = emptyList(),
    val top_tasks: List<CatalogTask> = emptyList(),
    val learn_mode: String = "",
    val is_member: Int = 0,
)
