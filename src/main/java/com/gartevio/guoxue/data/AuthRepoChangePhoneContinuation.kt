package com.gartevio.guoxue.data

/**
 * A successful change returns LoginData, not just a status code.
 */
suspend fun AuthRepo.changePhone(
    phone: String, smsCode: String
): BaziResp<LoginData> = safeCall { api.changePhone(phone, smsCode) }
