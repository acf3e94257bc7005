/*
 * Toggles the live subscription for one HomeLive entry. It inverts the state held in
 * subscribedMap, calls LiveRepo through safeCall, writes the response back into the shared state
 * maps and shows a toast. The subscribing flag stays raised for the whole call.
 */
package com.gartevio.guoxue.ui.home

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveSubscribeSuspend
import kotlinx.coroutines.CoroutineScope

/**
 * 切换直播预约状态:按接口返回的结果更新本地预约状态和预约人数,并用 toast 提示。
 */
@Suppress("FunctionName")
internal class SubscribeToggleContinuation(
    private val row: HomeLive,
    private val context: Context,
    private val subscribing: MutableState<Boolean>,
    private val subscribedMap: MutableState<Map<Int, Boolean>>,
    private val signupOverride: MutableState<Map<Int, Int>>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        subscribing.value = true
        try {
            // A videoId with no entry counts as not subscribed, so the first toggle asks to
            // subscribe (want = true).
            val want = subscribedMap.value[row.videoId] != true
            val resp = LiveRepo.safeCall(LiveSubscribeSuspend(row.videoId, want, null))
            if (resp.isSuccess) {
                val data = resp.data
                // The stored state comes from the response, not from want. A null data body
                // records false.
                val nowSub = (data?.subscribed == 1)
                subscribedMap.value = subscribedMap.value + (row.videoId to nowSub)
                // A null body writes a count of 0 instead of keeping the previous override.
                signupOverride.value = signupOverride.value + (row.videoId to (data?.signupCount ?: 0))
                val channel = data?.channel
                // The message follows subscribed == 1. Only the "wechat_mp" channel gets the
                // wording that mentions both reminder routes.
                val msg = if (data?.subscribed == 1)
                    (if (channel == "wechat_mp") "预约成功,开播前公众号和站内消息都会提醒你" else "预约成功,开播前站内消息会提醒你")
                else "已取消预约"
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    context,
                    resp.msg.ifBlank { "预约失败,请稍后重试" },
                    Toast.LENGTH_SHORT,
                ).show()
            }
        } finally {
            // Runs on success, on failure and when the call throws, so the flag is always cleared.
            subscribing.value = false
        }
    }
}
