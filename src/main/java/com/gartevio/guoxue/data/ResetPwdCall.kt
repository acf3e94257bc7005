/*
 * Forwards phone, smsCode and password unchanged to api.resetPassword.
 */
package com.gartevio.guoxue.data

suspend fun AuthRepo.resetPwdCall(phone: String, smsCode: String, password: String) =
    api.resetPassword(phone, smsCode, password)
