/*
 * Groups an optional chapter node with its unit nodes, a task count and an optional index.
 */
package com.gartevio.guoxue.data

data class CatalogSection(
    val chapterNode: CatalogNode?,
    val unitNodes: List<CatalogNode>,
    val taskCount: Int,
    val index: Int?
)
