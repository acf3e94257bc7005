package com.gartevio.guoxue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.auth.BindPhoneScreen
import com.gartevio.guoxue.ui.auth.LoginScreen
import com.gartevio.guoxue.ui.auth.ResetPwdScreen

/**
 * Login-flow content for [AppRoot]: routes between LoginScreen, ResetPwdScreen and
 * BindPhoneScreen according to [nav].
 */
@Composable
internal fun AppRootContent(
    nav: MutableState<LoginState>,
    loggedIn: MutableState<Boolean>,
    browsing: MutableState<Boolean>,
) {
    // The when is exhaustive over LoginState. Binding cur lets the BindPhone branch read wxTicket
    // and nick, and each callback object receives only the state it may change.
    when (val cur = nav.value) {
        is LoginState.Idle -> LoginScreen(
            onDismiss = DismissSheetLambda(nav = loggedIn),
            onForgot = NavPop(nav = nav),
            onWxLogin = WxLoginCallback(nav = nav),
            onGuestBrowse = PageStateUpdater(state = browsing),
        )
        is LoginState.Dismissed -> ResetPwdScreen(
            onBack = ProductStateUpdater(nav = nav),
            onDone = ToggleStateUpdater(nav = nav),
        )
        is LoginState.BindPhone -> BindPhoneScreen.BindPhoneContent(
            wxTicket = cur.wxTicket,
            nickName = cur.nick,
            onLoggedIn = VipStateUpdater(state = loggedIn),
            onBack = FlagStateUpdater(nav = nav),
        )
    }
}
