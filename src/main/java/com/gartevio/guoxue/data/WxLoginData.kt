/*
 * Login response fields, all nullable: token, user, ticket, nick and avatar.
 */
package com.gartevio.guoxue.data

data class WxLoginData(
    val token: String? = null,
    val user: UserInfo? = null,
    val wxTicket: String? = null,
    val nick: String? = null,
    val avatar: String? = null,
)
