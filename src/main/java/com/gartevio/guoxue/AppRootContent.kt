package com.gartevio.guoxue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.auth.BindPhoneContent
import com.gartevio.guoxue.ui.auth.LoginScreen
import com.gartevio.guoxue.ui.auth.ResetPwdScreen

/**
 * Login-flow content for [AppRoot]: routes between LoginScreen, ResetPwdScreen and
 * BindPhoneScreen according to [loginState].
 */
@Composable
internal fun AppRootContent(
    loginState: MutableState<LoginState>,
    loggedIn: MutableState<Boolean>,
    browsing: MutableState<Boolean>,
) {
    // The when is exhaustive over LoginState. Binding cur lets the BindPhone branch read wxTicket
    // and nick, and each callback receives only the state it may change.
    when (val cur = loginState.value) {
        is LoginState.Idle -> LoginScreen(
            onLoginSuccess = { loggedIn.value = true },
            onNavigateResetPwd = { loginState.value = LoginState.Dismissed },
            onNavigateBindPhone = WxLoginCallback(loginState),
            onBack = { browsing.value = true },
        )
        is LoginState.Dismissed -> ResetPwdScreen(
            onBack = { loginState.value = LoginState.Idle },
            // The reset answers a session (AuthRepo.resetPassword saves it), so the user is in.
            onDone = { loggedIn.value = true },
        )
        is LoginState.BindPhone -> BindPhoneContent(
            wxTicket = cur.wxTicket,
            nick = cur.nick,
            onBindSuccess = { loggedIn.value = true },
            onBack = { loginState.value = LoginState.Idle },
        )
    }
}
