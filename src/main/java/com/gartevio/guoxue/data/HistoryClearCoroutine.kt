package com.gartevio.guoxue.data

/** 清空学习历史 */
suspend fun historyClear() = com.gartevio.guoxue.data.StudyRepo.api.clearHistory()
