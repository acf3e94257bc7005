/*
 * User profile record; every field has a default, so no-argument construction works.
 */
package com.gartevio.guoxue.data

data class UserInfo(
    val id: Int = 0,
    val user_name: String = "",
    val tel: String = "",
    val avatar: String = "",
    val signature: String = ""
)
