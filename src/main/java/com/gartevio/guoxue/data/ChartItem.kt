package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/** 大运流年表的一步大运：干支、起始年、起运岁数，以及其下十年的流年。 */
data class ChartItem(
    val ganzhi: String? = null,
    val year: Int? = null,
    val age: Int? = null,
    @SerializedName("ten_items") val tenItems: List<BaziTenItem>? = null,
)
