package com.gartevio.guoxue.data

/**
 * 直播间:按 taskId 调用接口.
 */
suspend fun LiveRoomCall(taskId: Int) =
    LiveRepo.api.openRoom(taskId)
