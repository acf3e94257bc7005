/*
 * A category tree in which each node has an id, a name and child nodes in sons.
 */
package com.gartevio.guoxue.data

data class BookCate(
    val id: Int = 0,
    val name: String = "",
    val sons: List<BookCate> = emptyList()
)
