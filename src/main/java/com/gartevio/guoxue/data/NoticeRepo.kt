package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.NoticeApi
import com.gartevio.guoxue.net.RetrofitClient

object NoticeRepo {
    val api: NoticeApi by lazy { RetrofitClient.createService(NoticeApi::class.java) }
}
