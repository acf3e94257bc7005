package com.gartevio.guoxue.data

/** 微信授权码登录。 */
suspend fun wxLogin(code: String) = AuthRepo.api.loginByWechat(code)
