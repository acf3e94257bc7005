/*
 * Adds an ExamRepo call that fetches one homework task's result through safeCall.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

suspend fun ExamRepo.homeworkResult(taskId: Int): ApiResult<ExamResultPayload> =
    safeCall { api.fetchHomeworkResult(taskId) }
