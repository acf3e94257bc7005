package com.gartevio.guoxue.data

class ExamRepoHomeworkStartLambda(
    private val taskId: Int,
) {
    /** 作业题卷 */
    suspend operator fun invoke() = ExamRepo.api.startHomework(taskId)
}
