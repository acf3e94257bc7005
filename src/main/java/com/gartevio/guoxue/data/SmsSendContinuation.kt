/*
 * Asks the auth API to send an SMS to the phone number.
 */
package com.gartevio.guoxue.data

internal suspend fun smsSend(phone: String): Any? =
    AuthRepo.api.sendSms(phone)
