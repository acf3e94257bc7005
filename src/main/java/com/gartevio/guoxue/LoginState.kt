/*
 * Held in a MutableState; WxLoginCallback moves it to BindPhone.
 */
package com.gartevio.guoxue

/** 全局登录流程态；BindPhone=需绑定手机 */
sealed interface LoginState {
    object Idle : LoginState
    data class BindPhone(val wxTicket: String, val nick: String) : LoginState
    object Dismissed : LoginState
}
