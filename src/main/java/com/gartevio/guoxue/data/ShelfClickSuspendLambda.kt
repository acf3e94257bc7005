package com.gartevio.guoxue.data

/** 调用直播间货架点击接口。 */
suspend fun shelfClick(roomId: Int, resType: String, resId: Int) = LiveRepo.api.shelfClick(roomId, resType, resId)
