/*
 * Wraps Qa service calls in safeApiCall, so HTTP, network and parsing failures come back as
 * ApiResult messages instead of exceptions. latestReply chains two detail requests. The first one
 * learns the post total and page size, and the second fetches the last page only when there is
 * more than one page.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.QaApi
import com.gartevio.guoxue.net.RetrofitClient
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/** 学习问答仓库（Qa 接口）。 */
object NetworkApiHelper {
    val api: QaApi by lazy { RetrofitClient.createService(QaApi::class.java) }

    suspend fun fetchList(
        page: Int? = null,
        size: Int? = null,
        type: String,
        keyword: String? = null,
    ) = safeApiCall { api.list(page, size, type, keyword) }

    /**
     * Uses the same exception-to-message mapping as ApiRequestHelper.safeApiCall, so keep the two
     * in step.
     */
    suspend fun <T> safeApiCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(msg = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(msg = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult(msg = "数据异常,请稍后重试")
        }
    }

    suspend fun myThreads(page: Int): ApiResult<QaListData> = safeApiCall { fetchMyQuestions(page) }

    suspend fun repliedThreads(page: Int): ApiResult<QaListData> = safeApiCall { repliedFetch(page) }

    /**
     * Delegates directly, without going through safeApiCall.
     */
    suspend fun myCourses(): ApiResult<List<MyCourseItem>> = StudyRepo.fetchStudyList()

    /** The newest post under a thread; data is null when it has none. */
    suspend fun latestReply(threadId: Int): ApiResult<QaPost> {
        val first = safeApiCall { fetchQaDetail(threadId) }
        // Returns early when the first response carries no posts.
        val posts = first.data?.posts ?: return ApiResult.copyWithData(first, null)
        // Posts come oldest first, so the newest one is on the last page.
        val lastPage = (posts.total + posts.page_size - 1) / posts.page_size
        // lastPage is a ceiling division. For total 45 and page_size 20, (45+19)/20 = 3, so page 3
        // is fetched. For total 0 the result is 0, and the first response is reused.
        val last = if (lastPage > 1) safeApiCall { fetchQaDetail(threadId, lastPage) } else first
        // lastOrNull gives null when the chosen page holds no posts or its request failed.
        return ApiResult.copyWithData(last, last.data?.posts?.list?.lastOrNull())
    }

    /** Files a question under a course set. */
    suspend fun ask(setId: Int, title: String, content: String): ApiResult<QaThread> =
        safeApiCall { api.createQa(null, setId, title, content) }
}
