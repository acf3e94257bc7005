/*
 * Id and title default to zero and an empty string, and sort is private to the class.
 */
package com.gartevio.guoxue.data

data class BookChapterBrief(
    val id: Int = 0,
    val title: String = "",
    private val sort: Int = 0,
)
