/*
 * Requests an SMS code and moves the flow to step 2 on success. On failure it shows a toast with
 * the server message, or a fallback when that is blank.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.SmsSendSelfFetch

/** 发送请求:成功后进入第 2 步,失败时提示 */
private suspend fun sendCode(ctx: Context, step: MutableState<Int>) {
    val res = AuthRepo.safeCall(SmsSendSelfFetch(1, null))
    if (res.isSuccess) step.value = 2
    else Toast.makeText(ctx, res.msg.ifBlank { "发送失败" }, Toast.LENGTH_SHORT).show()
}
