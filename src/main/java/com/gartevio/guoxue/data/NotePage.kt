/*
 * Defaults to an empty first page of 20 notes, with a total count.
 */
package com.gartevio.guoxue.data

data class NotePage(
    val list: List<NoteItem> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val page_size: Int = 20
)
