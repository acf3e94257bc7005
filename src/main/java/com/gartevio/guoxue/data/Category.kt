package com.gartevio.guoxue.data

/** 类目树节点 */
data class Category(
    val id: Int = 0,
    val name: String = "",
    val pid: Int = 0,
    val sort: Int = 0,
    val children: List<Category> = emptyList(),
)
