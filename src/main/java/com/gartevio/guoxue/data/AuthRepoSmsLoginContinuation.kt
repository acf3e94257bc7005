/*
 * Saves the resumed value, sets label's sign bit, then returns whatever authRepo.smsLogin gives
 * when called with three null arguments.
 */
package com.gartevio.guoxue.data

class AuthRepoSmsLoginContinuation(private val authRepo: AuthRepo) {
    var label: Int = 0
    var result: Any? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // 标记为从挂起点恢复
        label = label or Int.MIN_VALUE
        return authRepo.smsLogin(null, null, null)
    }
}
