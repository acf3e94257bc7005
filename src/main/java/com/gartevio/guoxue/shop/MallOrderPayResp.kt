/*
 * Gson model of a pay response, in which SerializedName maps snake_case keys and missing fields
 * default to null or an empty string.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName
import com.gartevio.guoxue.pay.WxPayParams

data class MallOrderPayResp(
    @SerializedName("pay_urls") val payUrls: MallPayUrls? = null,
    val channel: String = "",
    @SerializedName("order_string") val order_string: String = "",
    @SerializedName("pay_params") val pay_params: WxPayParams? = null,
)
