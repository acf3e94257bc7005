/*
 * Holds one shop product's details as decoded from JSON, with snake_case keys mapped onto
 * camelCase properties by the SerializedName annotations.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can use it,
 * leaving any key missing from the JSON at the default shown here.
 */
data class ShopProductDetail(
    val id: Int = 0,
    val title: String = "",
    val summary: String = "",
    val images: List<String> = emptyList(),
    val price: Double = 0.0,
    @SerializedName("market_price") val marketPrice: Double = 0.0,
    @SerializedName("tuan_price") val tuanPrice: Double = 0.0,
    val stock: Int = 0,
    val unit: String = "",
    val spec: String = "",
    val origin: String = "",
    val freight: Double = 0.0,
    val weight: Double = 0.0,
    val sales: Int = 0,
    @SerializedName("cate_id") val cateId: Int = 0,
    @SerializedName("cate_name") val cateName: String = "",
    @SerializedName("brand_id") val brandId: Int = 0,
    @SerializedName("brand_name") val brandName: String = "",
    val content: String = "",
    val skus: List<ShopSku> = emptyList(),
    @SerializedName("user_once_num") val userOnceNum: Int = 0,
    /** 用户累计已购数量 */
    @SerializedName("user_total_num") val userTotalNum: Long = 0,
)
