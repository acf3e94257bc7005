/*
 * Result for an account that still needs binding, carrying ticket, nickname and avatar.
 */
package com.gartevio.guoxue.wechat

data class BindRequired(val wxTicket: String, val nick: String, val avatar: String) {
    override fun toString(): String = "NeedBind(wxTicket=$wxTicket, nick=$nick, avatar=$avatar)"
}
