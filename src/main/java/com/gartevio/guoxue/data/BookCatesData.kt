/*
 * Wraps a list of BookCate items, which is empty when none is supplied.
 */
package com.gartevio.guoxue.data

data class BookCatesData(
    val list: List<BookCate> = emptyList(),
)
