package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.QaApi

/** 发起提问：计划、课程、标题与内容原样交给接口 */
suspend fun QaApi.createQuestion(planId: Int?, courseSetId: Int?, title: String, content: String) =
    createQa(planId, courseSetId, title, content)
