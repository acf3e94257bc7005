/*
 * Called with a WeChat ticket and nickname; moves the shared login state to BindPhone.
 */
package com.gartevio.guoxue

import androidx.compose.runtime.MutableState

class WxLoginCallback(
    private val stateHolder: MutableState<LoginState>,
) : (String, String) -> Unit {
    override fun invoke(ticket: String, nick: String) {
        this.stateHolder.value = LoginState.BindPhone(ticket, nick)
    }
}
