/*
 * Submits answers for taskId after passing them through ExamRepo.sanitizeAnswers and wrapping the
 * result in ExamAnswersBody.
 */
package com.gartevio.guoxue.data

class ExamRepoHomeworkSubmitLambda(
    private val taskId: Int,
    private val answers: Map<Int, Any?>,
) {
    suspend operator fun invoke() =
        ExamRepo.api.submitHomework(taskId, ExamAnswersBody(ExamRepo.sanitizeAnswers(answers)))
}
