/*
 * Saved chart record read by Gson, with every field nullable and the JSON key remark_time mapped
 * to remarkTime.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/** 排盘记录 */
data class BaziCaseItem(
    val id: Int? = null,
    val name: String? = null,
    val sizhu: String? = null,
    val time: Long? = null,
    val remark: String? = null,
    @SerializedName("remark_time") val remarkTime: Long? = null,
    val params: BaziCaseParams? = null,
) {
    /**
     * Recomputed on each read: a null sizhu gives an empty list, and "a  b" gives [a, b] because
     * empty pieces are dropped.
     */
    val sizhuParts: List<String>
        get() = (sizhu ?: "").split(" ").filter { it.isNotEmpty() }
}
