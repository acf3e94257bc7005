package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/**
 * 测验/随堂练习：按课时作答。每个课时最近一次的作答记录 id 存在 TaskRepo 里，
 * 查看报告与交卷都用它。
 */
object ExamRepository {

    /** 开始作答（服务端返回进行中的记录，没有则新开一份） */
    suspend fun fetchPaper(taskId: Int): ApiResult<ExamStartResult> {
        val result = ExamRepo.safeCall { startExam(taskId) }
        result.data?.let { TaskRepo.saveResult(taskId, it.result_id) }
        return result
    }

    /** 最近一次作答的报告；从未作答时无数据 */
    suspend fun fetchStatus(taskId: Int): ApiResult<ExamResultPayload> {
        val resultId = TaskRepo.getResult(taskId) ?: return ApiResult()
        return ExamRepo.safeCall { ExamRepo.result(resultId) }
    }

    /** 交卷后取回批改报告 */
    suspend fun submit(taskId: Int, answers: Map<Int, Any?>): ApiResult<ExamResultPayload> {
        val resultId = TaskRepo.getResult(taskId) ?: return ApiResult(0, "交卷失败,请重试")
        val sent = ExamRepo.safeCall(ExamSubmitCoroutine(resultId, answers))
        if (!sent.isSuccess) return ApiResult.copyWithData(sent, null)
        return ExamRepo.safeCall { ExamRepo.result(resultId) }
    }
}
