/*
 * Broadcasts an in-process logout signal: logout clears the stored auth and emits once, but only
 * if a token existed, so repeated calls emit nothing.
 */
package com.gartevio.guoxue.net

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** 进程内登出事件。 */
object LogoutEvents {
    private val _logoutEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val logoutEvents: SharedFlow<Unit> = _logoutEvents.asSharedFlow()

    fun logout() {
        if (!AuthStorage.isLoggedIn()) return // 未登录时不广播
        AuthStorage.clear()
        _logoutEvents.tryEmit(Unit)
    }
}
