package com.gartevio.guoxue.pay

/**
 * 微信支付参数。
 */
data class WxPayParams(
    val appId: String = "",
    val partnerId: String = "",
    val prepayId: String = "",
    val packageValue: String = "",
    val nonceStr: String = "",
    val timeStamp: String = "",
    val sign: String = "",
) {
    /** 关键字段 appId / partnerId / prepayId / sign 是否都非空白。 */
    fun isValid(): Boolean =
        appId.isNotBlank() && partnerId.isNotBlank() && prepayId.isNotBlank() && sign.isNotBlank()
}
