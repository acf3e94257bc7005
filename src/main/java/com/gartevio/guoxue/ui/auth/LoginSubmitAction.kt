/*
 * Packages the login form's state holders, context and scope into a no-argument callback for the
 * submit button.
 */
package com.gartevio.guoxue.ui.auth

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoginSubmitAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val errorMsg: MutableState<String?>,
    private val phone: MutableState<String>,
    private val byPwd: MutableState<Boolean>,
    private val pwd: MutableState<String>,
    private val code: MutableState<String>,
    private val agreed: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val onLoginSuccess: () -> Unit,
) : () -> Unit {

    /**
     * Holds MutableState references rather than values, so each click hands submitLogin whatever
     * the fields contain at that moment.
     */
    override fun invoke() {
        submitLogin(
            context = context,
            scope = scope,
            errorMsg = errorMsg,
            phone = phone,
            byPwd = byPwd,
            pwd = pwd,
            code = code,
            agreed = agreed,
            loading = loading,
            onLoginSuccess = onLoginSuccess,
        )
    }
}
