/*
 * One page of CourseListItem entries, with page number, page size and total.
 */
package com.gartevio.guoxue.data

data class CourseListData(
    val list: List<CourseListItem> = emptyList(),
    val page: Int = 1,
    val page_size: Int = 12,
    val total: Int = 0
)
