package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/**
 * 错题重做：交这一题的答案，再取回它的判分（答对的题服务端会移出错题本）。
 */
suspend fun ExamRepo.submitRedo(resultId: Int, item: ExamItem, answer: Any?): ApiResult<ExamResultItem> {
    val qid = item.question.id
    val sent = safeCall(ExamSubmitCoroutine(resultId, mapOf(qid to answer)))
    if (!sent.isSuccess) return ApiResult.copyWithData(sent, null)
    val graded = safeCall { result(resultId) }
    return ApiResult.copyWithData(graded, graded.data?.items?.firstOrNull { it.question_id == qid })
}
