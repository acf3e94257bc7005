/*
 * Holds one step read by Gson, where every field is nullable and defaults to null, and liunianGz
 * maps the JSON key liunian_gz.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziXiaoyunStep(
    val year: Int? = null,
    val sui: Int? = null,
    private val gz: String? = null,
    private val gan: String? = null,
    private val zhi: String? = null,
    @SerializedName("liunian_gz")
    val liunianGz: String? = null,
    val shensha: List<String>? = null
)
