/*
 * Named group of projects; by default the name is empty and there are no projects.
 */
package com.gartevio.guoxue.data

data class LpSubCategory(
    val name: String = "",
    val projects: List<LpProject> = emptyList(),
)
