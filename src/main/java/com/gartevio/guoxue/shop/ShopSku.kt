/*
 * Gson-mapped purchasable option with price, market_price, stock and unit, all defaulted.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

data class ShopSku(
    val id: Int = 0,
    val name: String = "",
    val img: String = "",
    val price: Double = 0.0,
    @SerializedName("market_price") val marketPrice: Double = 0.0,
    val stock: Int = 0,
    val unit: String = ""
)
