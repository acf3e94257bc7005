package com.gartevio.guoxue.data

//自己的问题列表
suspend fun fetchMyQuestions(page: Int?) =
    NetworkApiHelper.api
        .fetchMyQa(1, page)
