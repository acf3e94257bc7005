/*
 * One page of QaPost items with page number, page size and total count.
 */
package com.gartevio.guoxue.data

data class QaPostListData(
    val list: List<QaPost> = emptyList(),
    val page: Int = 1,
    val page_size: Int = 10,
    val total: Int = 0,
)
