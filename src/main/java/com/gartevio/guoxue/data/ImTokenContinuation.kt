package com.gartevio.guoxue.data

/**
 * Forwards the IM token request for the class live's task.
 */
internal suspend fun imToken(taskId: Int) =
    LiveRepo.api.imToken(taskId)
