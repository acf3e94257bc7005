/*
 * Shipping address model whose fields all have defaults; Gson's SerializedName maps the JSON key
 * is_default onto isDefault.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

/** 收货地址 */
data class MallAddress(
    val id: Int = 0,
    val name: String = "",
    val tel: String = "",
    val province: String = "",
    val city: String = "",
    val county: String = "",
    val address: String = "",
    @SerializedName("is_default") val isDefault: Boolean = false,
) {
    /**
     * Drops blank parts before joining, so an empty county gives "province city address" with
     * single spaces and no gap left behind.
     */
    val fullAddress: String
        get() = listOf(province, city, county, address).filter { !it.isBlank() }.joinToString(" ")
}
