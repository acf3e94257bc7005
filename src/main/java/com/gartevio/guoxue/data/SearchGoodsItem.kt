/*
 * Describes one goods entry; numbers default to zero, strings to empty.
 */
package com.gartevio.guoxue.data

data class SearchGoodsItem(
    val id: Int = 0,
    val title: String = "",
    val summary: String = "",
    val thumbnail: String = "",
    val price: Double = 0.0,
    val sales: Int = 0,
    val cate_id: Int = 0,
)
