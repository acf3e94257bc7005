/*
 * Paged category result holding product cards, sub-categories and counts; two fields map
 * snake_case JSON names via SerializedName.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

data class ShopCategoryData(
    val list: List<ShopProductCard> = emptyList(),
    val subs: List<ShopSub> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20,
    @SerializedName("total_page") val totalPage: Int = 1,
)
