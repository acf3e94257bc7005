package com.gartevio.guoxue.data

/** 章节点及其下属的单元节点 */
data class Building(
    val chapterNode: CatalogNode?,
    val unitNodes: MutableList<CatalogNode> = mutableListOf(),
)
