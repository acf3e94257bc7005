/*
 * Groups eight login-form event callbacks into one value, so a composable receives every handler
 * through a single parameter.
 */
package com.gartevio.guoxue.ui.auth

data class LoginFormActions(
    val onSelectTab: (Boolean) -> Unit,
    val onPhoneChange: (String) -> Unit,
    val onCodeChange: (String) -> Unit,
    val onPwdChange: (String) -> Unit,
    val onToggleAgreed: () -> Unit,
    val onSendCode: () -> Unit,
    val onSubmit: () -> Unit,
    val onWechatClick: () -> Unit,
)
