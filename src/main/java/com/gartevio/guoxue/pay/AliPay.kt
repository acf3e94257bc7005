/*
 * Runs the Alipay SDK payment call on the IO dispatcher and maps its resultStatus string to a
 * PayResult. Any exception thrown by the call becomes a Failed result with an empty status.
 */
package com.gartevio.guoxue.pay

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 支付宝 SDK 调起, 把 payV2 的 resultStatus 归类为 [PayResult].
 */
object AliPay {
    suspend fun pay(
        activity: Activity,
        orderString: String,
    ): PayResult =
        withContext(Dispatchers.IO) {
            // map is nullable, so a null map or a missing resultStatus falls to the else branch,
            // giving Failed with status "" and an empty memo.
            val map: Map<String, String>? =
                try {
                    PayTask(activity).payV2(orderString, true)
                } catch (t: Throwable) {
                    Log.e("AliPay", "支付宝 SDK 唤起异常", t)
                    return@withContext PayResult.Failed("", "支付宝唤起失败,请改用微信支付或稍后重试")
                }
            when (val status = map?.get("resultStatus")) {
                "9000", "8000" -> PayResult.Proceed // 支付成功/处理中
                "6001" -> PayResult.Cancelled
                "6004" -> PayResult.Proceed // 结果未知 -> 让服务端说了算
                else -> PayResult.Failed(status ?: "", map?.get("memo").orEmpty())
            }
        }
}
