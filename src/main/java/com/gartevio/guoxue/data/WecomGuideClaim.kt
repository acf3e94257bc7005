package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 企业微信领码结果。
 *
 * @property qrUrl 企微二维码 URL
 * @property mpUsername 公众号 username
 * @property claimed 是否新领到码
 * @property alreadyBound 是否已绑定
 */
data class WecomGuideClaim(
    @SerializedName("qr_url") val qrUrl: String = "",
    @SerializedName("mp_username") val mpUsername: String = "",
    val claimed: Boolean = false,
    @SerializedName("already_bound") val alreadyBound: Boolean = false,
)
