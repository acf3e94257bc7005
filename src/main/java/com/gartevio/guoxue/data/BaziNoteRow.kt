package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/** Individual note fields for a fortune case. */
data class BaziNoteRow(
    val id: Int = 0,
    @SerializedName("cases_id") val casesId: Int = 0,
    val job: String = "", val edu: String = "", val wealth: String = "",
    val marriage: String = "", val health: String = "", val liuqin: String = "",
    val xingqing: String = "",
    @SerializedName("update_time") val updateTime: Long = 0L,
)
