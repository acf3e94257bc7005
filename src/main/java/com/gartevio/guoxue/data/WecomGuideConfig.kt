package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/** 企微引导配置。 */
data class WecomGuideConfig(
    @SerializedName("show_header") val showHeader: Boolean = false,
    @SerializedName("show_card") val showCard: Boolean = false,
    @SerializedName("qr_url") val qrUrl: String = "",
    @SerializedName("mp_username") val mpUsername: String = "",
    @SerializedName("already_bound") val alreadyBound: Boolean = false,
    @SerializedName("logged_in") val loggedIn: Boolean = false,
)
