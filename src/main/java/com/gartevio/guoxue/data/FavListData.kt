/*
 * One page of favourite items; by default this is page 1, with 10 items per page and a total of 0.
 */
package com.gartevio.guoxue.data

data class FavListData(
    val list: List<FavItem> = emptyList(),
    val page: Int = 1,
    val page_size: Int = 10,
    val total: Int = 0
)
