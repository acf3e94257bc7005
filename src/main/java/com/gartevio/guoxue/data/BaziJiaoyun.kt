/*
 * Holds nullable fields that Gson fills from JSON, where @SerializedName maps offset_days,
 * shichen_str and cycle_text to camelCase names and any absent key stays null.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziJiaoyun(
    val years: List<String>? = null,
    val jieqi: String? = null,
    @SerializedName("offset_days") val offsetDays: Int? = null,
    val shichen: String? = null,
    @SerializedName("shichen_str") val shichenStr: String? = null,
    val siling: String? = null,
    @SerializedName("cycle_text") val cycleText: String? = null,
    val text: String? = null,
)
