package com.gartevio.guoxue.data

/**
 * Passes all arguments straight through to api.reportProgress with no checks.
 */
suspend fun StudyRepo.report(taskId: Int, type: String, position: Long, duration: Int): ApiResponse<Any?> =
    api.reportProgress(taskId, type, position, duration)
