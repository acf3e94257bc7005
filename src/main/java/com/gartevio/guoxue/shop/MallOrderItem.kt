/*
 * Holds one line of a mall order as Gson reads it.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

/**
 * Unlike the string totals in MallOrderDetail, price here is a Double.
 */
data class MallOrderItem(
    val hid: Int = 0,
    @SerializedName("model_id")
    val modelId: Int = 0,
    val title: String = "",
    val thumbnail: String = "",
    @SerializedName("model_name")
    val modelName: String = "",
    val unit: String = "",
    val price: Double = 0.0,
    val num: Int = 0,
)
