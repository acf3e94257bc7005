/*
 * Catalog node with title, type, sequence and its tasks; every field has a default.
 */
package com.gartevio.guoxue.data

data class CatalogNode(
    val id: Int = 0,
    val title: String = "",
    val type: String = "",
    val seq: Int = 0,
    val tasks: List<CatalogTask> = emptyList(),
)
