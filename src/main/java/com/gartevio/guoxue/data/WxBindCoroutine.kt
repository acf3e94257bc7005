/*
 * Suspend wrapper passing ticket, phone and code to AuthRepo.api.bindWechat.
 */
package com.gartevio.guoxue.data

suspend fun bindWechat(wxTicket: String, phone: String, smsCode: String) =
    AuthRepo.api.bindWechat(wxTicket, phone, smsCode)
