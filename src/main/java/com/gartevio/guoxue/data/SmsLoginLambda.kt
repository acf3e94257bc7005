package com.gartevio.guoxue.data

/**
 * The client argument is sent as the API's client parameter.
 */
suspend fun smsLoginLambda(phone: String, code: String, client: String) = AuthRepo.api.loginBySms(
    phone = phone, code = code, client = client
)
