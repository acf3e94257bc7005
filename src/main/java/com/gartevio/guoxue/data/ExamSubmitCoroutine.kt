package com.gartevio.guoxue.data

class ExamSubmitCoroutine(
    private val resultId: Int,
    private val answers: Map<Int, Any?>
) : suspend () -> Any? {
    /**
     * Nothing is sent until invoked, and each invocation submits the sanitized answers again.
     */
    override suspend fun invoke(): Any? =
        ExamRepo.api.submitAnswers(resultId, ExamAnswersBody(ExamRepo.sanitizeAnswers(answers)))
}
