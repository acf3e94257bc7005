package com.gartevio.guoxue.data

/** 密码登录 */
suspend fun pwdLogin(tel: String, password: String, client: String) =
    AuthRepo.api.loginByPassword(tel, password, client)
