package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.ExamAnswersBody
import com.gartevio.guoxue.data.ExamResultPayload
import com.gartevio.guoxue.data.ExamStartResult
import com.gartevio.guoxue.data.ExamSubmitResult
import com.gartevio.guoxue.data.HomeworkStartResult
import com.gartevio.guoxue.data.WrongbookItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** 考试/作业/错题（/api.php/Exam） */
interface ExamApi {

    /** 开始作答：进行中的作答记录，没有则新开一份 */
    @GET("Exam/start")
    suspend fun start(@Query("task_id") taskId: Int): ApiResult<ExamStartResult>

    /** 交卷（可只交部分题） */
    @POST("Exam/submit")
    suspend fun submitAnswers(
        @Query("result_id") resultId: Int,
        @Body body: ExamAnswersBody,
    ): ApiResult<ExamSubmitResult>

    /** 批改结果 */
    @GET("Exam/result")
    suspend fun getResult(@Query("result_id") resultId: Int): ApiResult<ExamResultPayload>

    /** 作业题卷 */
    @GET("Exam/homeworkStart")
    suspend fun startHomework(@Query("task_id") taskId: Int): ApiResult<HomeworkStartResult>

    /** 提交作业 */
    @POST("Exam/homeworkSubmit")
    suspend fun submitHomework(
        @Query("task_id") taskId: Int,
        @Body body: ExamAnswersBody,
    ): ApiResult<Any?>

    /** 作业批阅结果 */
    @GET("Exam/homeworkResult")
    suspend fun fetchHomeworkResult(@Query("task_id") taskId: Int): ApiResult<ExamResultPayload>

    /** 错题重做：用错题开一份作答记录 */
    @GET("Exam/redo")
    suspend fun redo(@Query("ids") ids: String): ApiResult<ExamStartResult>

    /** 错题本（plan_id 可选） */
    @GET("Exam/wrongbook")
    suspend fun wrongbook(@Query("plan_id") planId: Int?): ApiResult<List<WrongbookItem>>
}
