/*
 * Book summary record; every field has a default, so it can be built empty.
 */
package com.gartevio.guoxue.data

data class BookItem(
    val id: Int = 0, val title: String = "", val author: String = "", val cover: String = "",
    val intro: String = "", val chapter_count: Int = 0, val click: Int = 0,
)
