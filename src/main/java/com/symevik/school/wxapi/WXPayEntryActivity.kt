/*
 * Uses the same intent forwarding as the login entry activity, but for payment. Responses of the
 * pay command type become a message and a success flag passed to WeChatApi.handlePayResult. The
 * activity finishes after any request or response.
 */
package com.symevik.school.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.gartevio.guoxue.wechat.WeChatApi

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runCatching {
            WeChatApi.api?.handleIntent(intent, this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the reused instance before the new intent is
        // dispatched.
        setIntent(intent)
        runCatching {
            WeChatApi.api?.handleIntent(intent, this)
        }
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any error code other than OK or user cancel is reported as not completed.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> WeChatApi.handlePayResult("支付完成", true)
                BaseResp.ErrCode.ERR_USER_CANCEL -> WeChatApi.handlePayResult("已取消支付", false)
                else -> WeChatApi.handlePayResult("支付未完成", false)
            }
        }
        finish()
    }
}
