package com.gartevio.guoxue.shop

/**
 * 搜索结果快照
 */
data class ShopSearchSnapshot(
    val keyword: String,
    val sortIdx: Int,
    val items: List<ShopProductCard>,
    val page: Int,
    val totalPage: Int,
)
