/*
 * Holds a favourite list of book items, empty by default.
 */
package com.gartevio.guoxue.data

data class BookFavListData(
    val list: List<BookItem> = emptyList()
)
