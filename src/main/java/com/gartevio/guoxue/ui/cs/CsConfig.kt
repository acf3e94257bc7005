package com.gartevio.guoxue.ui.cs

/**
 * 客服相关常量。
 */
object CsConfig {
    /**
     * 微信服务号原始 ID。
     */
    const val MP_USERNAME = "YOUR_MP_USERNAME"

    /** 小程序是否已可跳转的开关。 */
    const val MINIPROGRAM_READY: Boolean = false
}
