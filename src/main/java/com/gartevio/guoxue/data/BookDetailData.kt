/*
 * Holds a book's info, its chapter briefs and its favourite flag.
 */
package com.gartevio.guoxue.data

data class BookDetailData(
    val book: BookInfo = BookInfo(),
    val chapters: List<BookChapterBrief> = emptyList(),
    val is_fav: Boolean = false,
)
