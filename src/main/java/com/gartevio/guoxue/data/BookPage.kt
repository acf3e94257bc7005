/*
 * Paged book list; fields not given default to no items, page 1 and a page size of 20.
 */
package com.gartevio.guoxue.data

data class BookPage(val list: List<BookItem> = emptyList(), val total: Int = 0, val page: Int = 1, val page_size: Int = 20)
