/*
 * Gson model of a paged order list, in which fields missing from the JSON keep the shown defaults.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

data class MallOrderListData(
    val list: List<MallOrder> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 10,
)
