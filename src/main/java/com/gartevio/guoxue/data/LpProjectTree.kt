package com.gartevio.guoxue.data

/** 项目树：总数 + 分类列表。 */
internal data class LpProjectTree(
    val total: Int = 0,
    val categories: List<LpCategory> = emptyList(),
)
