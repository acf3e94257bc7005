/*
 * Failed authorization result carrying a message, printed as Err(msg=...).
 */
package com.gartevio.guoxue.wechat

data class AuthFailure(val msg: String) {
    override fun toString(): String = "Err(msg=$msg)"
}
