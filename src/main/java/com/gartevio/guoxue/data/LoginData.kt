/*
 * Pairs a login token with its user info, defaulting to empty values.
 */
package com.gartevio.guoxue.data

data class LoginData(
    val token: String = "",
    val user: UserInfo = UserInfo()
)
