/*
 * Holds one shopping-cart line parsed by Gson, mapping snake_case JSON keys through
 * SerializedName; every field has a default value, and the class adds a copy helper for quantity
 * changes.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

/**
 * 购物车明细项。
 */
data class MallCartItem(
    @SerializedName("cart_id")       val cartId: Int = 0,
    val hid: Int = 0,
    @SerializedName("model_id")      val modelId: Int = 0,
    @SerializedName("model_name")    val modelName: String = "",
    val title: String = "",
    val thumbnail: String = "",
    val price: Double = 0.0,
    @SerializedName("market_price")  val marketPrice: Double = 0.0,
    val unit: String = "",
    val num: Int = 0,
    val stock: Int = 0,
    val freight: Double = 0.0,
    val subtotal: String = "0",
) {
    /**
     * Changes quantity and subtotal together; the caller must supply the new subtotal string,
     * because nothing here recomputes it from price and num.
     */
    fun copyWithNum(newNum: Int, newSubtotal: String) = copy(num = newNum, subtotal = newSubtotal)
}
