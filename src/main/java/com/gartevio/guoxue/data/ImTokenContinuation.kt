package com.gartevio.guoxue.data

/**
 * Forwards the IM token request for the task; result is untyped.
 */
internal suspend fun imToken(taskId: Int): Any? =
    LiveRepo.getApi().imToken(taskId)
