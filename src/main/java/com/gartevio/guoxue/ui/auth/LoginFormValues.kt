package com.gartevio.guoxue.ui.auth

/**
 * Data class, so two snapshots with equal fields compare equal and copy() changes single fields.
 */
data class LoginFormValues(
    /** true = 密码登录, false = 验证码登录 */
    val byPwd: Boolean,
    /** 手机号输入框 */
    val phone: String,
    /** 验证码输入框 */
    val code: String,
    /** 密码输入框 */
    val pwd: String,
    /** 用户是否已同意协议 */
    val agreed: Boolean,
    /** 登录进行中 */
    val loading: Boolean,
    /** 验证码倒计时 */
    val countdown: Int,
    /** 当前正在发验证码 */
    val sending: Boolean,
    /** 错误信息（null = 无错） */
    val errorMsg: String?,
)
