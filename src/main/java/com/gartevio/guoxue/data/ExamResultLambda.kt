package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

// API call made by ExamRepo.result for the given result id.
suspend fun ExamRepo.result(resultId: Int): ApiResult<ExamResultPayload> = api.getResult(resultId)
