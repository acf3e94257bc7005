package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

/** 购物车 */
data class MallCartData(
    val list: List<MallCartItem> = emptyList(),
    @SerializedName("total_num") val totalNum: Int = 0
)
