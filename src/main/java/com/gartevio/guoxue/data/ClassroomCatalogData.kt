/*
 * One page of classroom catalog items with total count, page number and size.
 */
package com.gartevio.guoxue.data

data class ClassroomCatalogData(
    val total: Int = 0,
    val page: Int = 1,
    val page_size: Int = 12,
    val list: List<ClassroomCatalogItem> = emptyList(),
)
