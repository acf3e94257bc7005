package com.gartevio.guoxue.pay

/**
 * 支付宝 payV2 结果的归类.
 */
sealed interface PayResult {
    /** 用户在支付面板主动取消. */
    data object Cancelled : PayResult

    /** 支付成功/处理中/结果未知 → 再轮询服务端确认. */
    data object Proceed : PayResult

    /** 调起失败或其他错误状态. */
    data class Failed(
        val status: String,
        val memo: String,
    ) : PayResult
}
