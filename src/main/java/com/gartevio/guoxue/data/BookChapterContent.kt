/*
 * Immutable record of id, book_id, title and content, all defaulting to zero or empty.
 */
package com.gartevio.guoxue.data

data class BookChapterContent(
    val id: Int = 0,
    val book_id: Int = 0,
    val title: String = "",
    val content: String = ""
)
