/*
 * Receives WeChat SDK callbacks by handing each incoming intent to WeChatApi.api. Auth responses
 * are mapped to either a code or a message and forwarded to WeChatApi.handleAuthResp. The activity
 * finishes after every request or response it receives.
 */
package com.symevik.school.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.gartevio.guoxue.wechat.WeChatApi

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null api nothing is dispatched; runCatching drops any exception thrown by
        // handleIntent.
        runCatching {
            WeChatApi.api?.handleIntent(intent, this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        runCatching {
            // 复用实例时在此重新派发
            WeChatApi.api?.handleIntent(intent, this)
        }
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Only SendAuth responses reach handleAuthResp. Success passes the auth code with an empty
        // message, and every failure passes null with a user-facing message.
        if (resp is SendAuth.Resp) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> WeChatApi.handleAuthResp(resp.code, "", true)
                BaseResp.ErrCode.ERR_USER_CANCEL -> WeChatApi.handleAuthResp(null, "已取消微信登录", false)
                BaseResp.ErrCode.ERR_AUTH_DENIED -> WeChatApi.handleAuthResp(null, "微信授权被拒绝", false)
                else -> WeChatApi.handleAuthResp(null, "微信授权失败", false)
            }
        }
        finish()
    }
}
