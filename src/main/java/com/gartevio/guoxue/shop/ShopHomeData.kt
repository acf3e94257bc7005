/*
 * Holds the shop home payload; each list defaults to empty.
 */
package com.gartevio.guoxue.shop

data class ShopHomeData(
    val banners: List<Any> = emptyList(),
    val categories: List<ShopCategory> = emptyList(),
    val featured: List<ShopProductCard> = emptyList(),
)
