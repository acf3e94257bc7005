/*
 * Adds a phone change to AuthRepo, sending the SMS code through safeCall.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

suspend fun AuthRepo.changePhone(
    phone: String, smsCode: String
): ApiResult<LoginData> = safeCall { api.changePhone(phone, smsCode) }
