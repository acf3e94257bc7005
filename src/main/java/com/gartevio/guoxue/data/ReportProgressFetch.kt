/*
 * Passes a task's progress report straight to the API call and returns its result unchanged.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

suspend fun StudyRepo.report(taskId: Int, type: String, position: Long, duration: Int): ApiResult<Any?> =
    api.reportProgress(taskId, type, position, duration)
