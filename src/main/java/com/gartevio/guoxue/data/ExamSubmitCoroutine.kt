/*
 * Packs one exam submission into a suspend function object; each invoke sanitizes the answers
 * through ExamRepo and submits them for resultId.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class ExamSubmitCoroutine(
    private val resultId: Int,
    private val answers: Map<Int, Any?>
) : suspend () -> ApiResult<ExamSubmitResult> {
    override suspend fun invoke(): ApiResult<ExamSubmitResult> =
        ExamRepo.api.submitAnswers(resultId, ExamAnswersBody(ExamRepo.sanitizeAnswers(answers)))
}
