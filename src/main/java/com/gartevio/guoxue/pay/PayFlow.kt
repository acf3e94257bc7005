/*
 * Starts a WeChat or Alipay payment, then polls the server through a caller-supplied check and
 * reports progress through onMessage. A WeChat callback failure only shows a message, while an
 * Alipay cancel or failure ends the flow early with false. pollUntilPaid is shared by both paths
 * and makes at most PAY_POLL_TIMES checks.
 */
package com.gartevio.guoxue.pay

import android.app.Activity
import com.gartevio.guoxue.wechat.WeChatApi
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 支付 → 等服务端确认 → 反馈 的共享流程. 微信走 SDK 异步回调, 支付宝走 [AliPay.pay].
 *
 * @param wxParams 微信下单返回的参数(null 或无效时走支付宝).
 * @param orderString 支付宝下单返回的订单串(走微信时忽略).
 * @param failMessage 轮询全程未确认时的提示.
 * @param pollCheck 轮询一次支付状态, true=已确认.
 * 返回是否确认已支付. 支付宝取消 / 支付未完成会先经 [onMessage] 提示并返回 false.
 */
suspend fun payAndConfirm(
    activity: Activity,
    wxParams: WxPayParams?,
    orderString: String,
    failMessage: String,
    onMessage: (String) -> Unit,
    pollCheck: suspend () -> Boolean,
): Boolean {
    if (wxParams != null && wxParams.isValid()) {
        // Suspends until the WeChat SDK callback fires. The isActive check stops a callback that
        // arrives after cancellation, or a second callback, from resuming the continuation again.
        val (ok, msg) =
            suspendCancellableCoroutine<Pair<Boolean, String>> { cont ->
                WeChatApi.sendPay(wxParams) { success, message ->
                    if (cont.isActive) cont.resume(success to message)
                }
            }
        // 微信回调失败只提示, 仍以服务端轮询结果为准
        if (!ok) {
            onMessage(msg)
        }
    } else if (orderString.isNotBlank()) {
        val result = AliPay.pay(activity, orderString)
        when (result) {
            is PayResult.Cancelled -> {
                onMessage("已取消支付")
                return false
            }
            is PayResult.Failed -> {
                onMessage("支付未完成")
                return false
            }
            is PayResult.Proceed -> {}
        }
    } else {
        onMessage("该支付方式暂不可用,请换一种")
        return false
    }
    onMessage("支付完成,正在确认…")
    val paid = pollUntilPaid(pollCheck)
    onMessage(if (paid) "支付成功!" else failMessage)
    return paid
}

/** 轮询次数/间隔(微信与支付宝同). */
const val PAY_POLL_TIMES = 5
const val PAY_POLL_INTERVAL_MS = 1500L

suspend fun pollUntilPaid(check: suspend () -> Boolean): Boolean {
    // With 5 tries at 1500 ms, a payment that is never confirmed returns false after 5 checks and
    // 4 delays, about 6 s of waiting, because no delay follows the last check.
    repeat(PAY_POLL_TIMES) { i ->
        if (check()) return true
        if (i < PAY_POLL_TIMES - 1) delay(PAY_POLL_INTERVAL_MS)
    }
    return false
}
