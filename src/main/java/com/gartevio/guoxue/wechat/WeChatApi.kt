/*
 * Wraps one shared IWXAPI. initApi creates it once, login and sendPay send requests through it,
 * and handleAuthResp or handlePayResult deliver the replies. Each request parks its caller's
 * callback in a single field, which the handler reads and clears. As a result, only the latest
 * request's callback gets a reply, and a duplicate reply finds nothing. Auth codes are exchanged
 * for a session on a main-thread coroutine, and the outcome is then mapped to AuthOk, BindRequired
 * or AuthFailure.
 */
package com.gartevio.guoxue.wechat

import android.content.Context
import android.widget.Toast
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.WxLoginData
import com.gartevio.guoxue.pay.PayConfirmCallback
import com.gartevio.guoxue.pay.WxPayParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 微信 SDK 封装:微信支付(APP 支付)下单,以及微信授权/支付回调结果的分发。
 */
object WeChatApi {

    /** 微信登录渠道开关,当前关闭。 */
    private const val WECHAT_LOGIN_ENABLED = false

    /**
     * Null until initApi runs; every request path checks it before use.
     */
    private var wxApi: IWXAPI? = null

    /** 本机是否已安装微信,在 [initApi] 中检测。 */
    var isAvailable: Boolean = false
        private set

    /** 微信支付(APP 支付)已接入。 */
    const val payImplemented: Boolean = true

    // 协程作用域(SupervisorJob + 主线程),用于授权回调后的异步请求
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Holds the login handler until handleAuthResp takes it; results of three unrelated types
     * arrive, hence Any.
     */
    private var onResult: ((Any) -> Unit)? = null
    private var onPayResult: ((Boolean, String) -> Unit)? = null

    val api: IWXAPI? get() = wxApi

    /** 与 [isAvailable] 相同:本机是否已安装微信。 */
    val isWxInstalled: Boolean get() = isAvailable

    /** SDK 已初始化且本机已安装微信,可发起分享。 */
    val isWeChatReady: Boolean get() = wxApi != null && isAvailable

    fun initApi(context: Context) {
        // Repeat calls keep the first instance, so the install check also runs only once.
        if (wxApi != null) return
        wxApi = WXAPIFactory.createWXAPI(
            context.applicationContext,
            "YOUR_WECHAT_APP_ID",
            true
        ).also { it.registerApp("YOUR_WECHAT_APP_ID") }
        isAvailable = wxApi?.isWXAppInstalled == true
    }

    /**
     * 微信登录:拉起微信授权,授权结果经 [handleAuthResp] 换取会话后回调:
     * 已绑定 → [onSuccess];未绑定 → [onBindPhone](wxTicket, nick);失败提示原因。
     */
    fun login(context: Context, onSuccess: () -> Unit, onBindPhone: (String, String) -> Unit) {
        val api = wxApi
        if (!isAvailable || api == null) {
            Toast.makeText(context, "未安装微信,请使用手机号登录", Toast.LENGTH_SHORT).show()
            return
        }
        // While this flag is false, login stops here, never sends an auth request and leaves
        // onResult unset.
        if (!WECHAT_LOGIN_ENABLED) {
            Toast.makeText(context, "微信登录暂未开放,请使用手机号登录", Toast.LENGTH_SHORT).show()
            return
        }
        val appContext = context.applicationContext
        // Only the application context is captured for the failure toast.
        onResult = { r ->
            when (r) {
                is AuthOk -> onSuccess()
                is BindRequired -> onBindPhone(r.wxTicket, r.nick)
                is AuthFailure -> Toast.makeText(appContext, r.msg, Toast.LENGTH_SHORT).show()
            }
        }
        api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo" })
    }

    /** 将微信授权回传的结果分发到上层回调。
     * 用授权 code 调后端换取会话;未绑定则回 BindRequired。 */
    fun handleAuthResp(code: String?, msg: String, success: Boolean) {
        // Taking and clearing the handler before the async call means a duplicate reply invokes
        // nothing, while the captured cb still runs later.
        val cb = onResult
        onResult = null
        if (success && !code.isNullOrEmpty()) {
            scope.launch {
                val s = AuthRepo.refreshSession(code)
                when {
                    s.isSuccess -> cb?.invoke(AuthOk)
                    s.code == 2 -> {   // 真·未绑定 → 绑/注册
                        // A missing payload or field becomes an empty string rather than failing.
                        val d = s.data as WxLoginData?
                        cb?.invoke(BindRequired(d?.wxTicket ?: "", d?.nick ?: "", d?.avatar ?: ""))
                    }
                    else -> cb?.invoke(AuthFailure(s.msg.ifEmpty { "微信登录失败" }))
                }
            }
        } else {
            // Also reached when success is true but the code is null or empty.
            cb?.invoke(AuthFailure(msg.ifEmpty { "微信授权失败" }))
        }
    }

    /** 将微信支付结果分发到上层回调，并清空 */
    fun handlePayResult(msg: String, success: Boolean) {
        // Read-then-clear makes each payment callback fire at most once.
        val cb = onPayResult
        onPayResult = null
        cb?.invoke(success, msg)
    }

    /**
     * 微信 APP 支付下单 —— 拉起微信支付,结果经 [handlePayResult] 回调。
     */
    fun sendPay(params: WxPayParams, callback: PayConfirmCallback) {
        val api = wxApi
        if (!isAvailable || api == null) {
            callback(false, "微信支付暂不可用")
            return
        }
        if (!params.isValid()) {
            callback(false, "支付参数不完整,请重试")
            return
        }
        // Stored before sendReq so handlePayResult finds it; a newer sendPay replaces an
        // unanswered one.
        onPayResult = callback
        api.sendReq(PayReq().apply {
            appId = params.appId
            partnerId = params.partnerId
            prepayId = params.prepayId
            // A blank package value falls back to Sign=WXPay; other fields pass through unchanged.
            packageValue = params.packageValue.ifBlank { "Sign=WXPay" }
            nonceStr = params.nonceStr
            timeStamp = params.timeStamp
            sign = params.sign
        })
    }
}
