/*
 * Click handler that shows a short toast and stops when the agreement box is unchecked, and
 * otherwise sets the error state from an AuthFailure built with a fixed message.
 */
package com.gartevio.guoxue.ui.auth

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.wechat.AuthFailure

class WechatLoginClickAction(
    private val context: Context,
    private val agreed: MutableState<Boolean>,
    private val errorMsg: MutableState<String?>,
    private val onLoginSuccess: () -> Unit,
    private val onNavigateBindPhone: (String, String) -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (!agreed.value) {
            Toast.makeText(
                context,
                "请先阅读并同意用户服务协议与隐私政策",
                Toast.LENGTH_SHORT,
            ).show()
            // Returns before touching errorMsg, so an earlier error stays visible.
            return
        }
        errorMsg.value = null
        errorMsg.value = AuthFailure("微信登录暂不可用").msg
    }
}
