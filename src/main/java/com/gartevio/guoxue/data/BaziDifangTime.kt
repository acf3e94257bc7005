/*
 * Holds one JSON object parsed by Gson, with snake_case keys mapped to properties through
 * SerializedName; every property is nullable and defaults to null, so a missing key stays null.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziDifangTime(
    @SerializedName("is_difangshi")        val isDifangshi: String? = null,
    @SerializedName("difangshi_second")    val difangshiSecond: Int? = null,
    @SerializedName("zhentaiyangshi_second") val zhentaiyangshiSecond: Int? = null,
    @SerializedName("difangshi")           val difangshi: String? = null,
    val lng: Double? = null,
    val lat: Double? = null,
    @SerializedName("matched_province")    val matchedProvince: String? = null,
    @SerializedName("matched_city")        val matchedCity: String? = null,
    @SerializedName("match_level")         val matchLevel: String? = null,
    @SerializedName("civil_time")          val civilTime: String? = null,
)
