/*
 * Holds name, avatar, qr_url and wecom_userid, each defaulting to empty.
 */
package com.gartevio.guoxue.data

data class MingshiAssistant(
    val name: String = "",
    val avatar: String = "",
    val qr_url: String = "",
    val wecom_userid: String = "",
)
