package com.gartevio.guoxue

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.net.LogoutEvents

/**
 * App-wide session-expiry handler: on every logout event, resets the login, browsing and
 * navigation state so the login flow is shown again.
 */
internal class SessionExpiryEffect(
    private val loggedIn: MutableState<Boolean>,
    private val browsing: MutableState<Boolean>,
    private val nav: MutableState<LoginState>,
) {
    suspend operator fun invoke() {
        // Runs while the collecting coroutine lives. preloadAll runs before the flags are reset.
        // Repeated events write the same values again.
        LogoutEvents.logoutEvents.collect {
            preloadAll()
            loggedIn.value = false
            browsing.value = false
            nav.value = LoginState.Idle
        }
    }
}
