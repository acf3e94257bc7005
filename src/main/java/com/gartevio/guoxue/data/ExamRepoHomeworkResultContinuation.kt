package com.gartevio.guoxue.data

/**
 * taskId is forwarded unchanged; nothing here checks that it is positive.
 */
suspend fun ExamRepo.homeworkResult(taskId: Int): BaziResp<HomeworkResultData> =
    safeCall { api.fetchHomeworkResult(taskId) }
