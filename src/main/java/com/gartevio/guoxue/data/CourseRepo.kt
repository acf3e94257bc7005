/*
 * Wraps the course endpoints of a lazily built Retrofit service so callers get an ApiResult
 * instead of an exception. Every public method sends its request through safeCall, which turns
 * failures into an error result carrying a message. getArticle also reads through ArticleCache and
 * converts the outcome to a Kotlin Result.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.CourseApi
import com.gartevio.guoxue.net.RetrofitClient
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/** 课程相关仓库。 */
object CourseRepo {
    /**
     * The service is created on first access, so no Retrofit work happens until a request runs.
     */
    internal val api: CourseApi by lazy { RetrofitClient.createService(CourseApi::class.java) }


    /** 统一安全请求封装。 */
    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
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

    /** 调用课程接口，异常统一转换为错误结果。 */
    suspend fun fetchCourse(id: Int? = null, name: String, page: Int?, all: Boolean = false): ApiResult<CourseListData> = safeCall {
        api.getCourseList( id = id, name = name, page = page, all = all)
    }

    suspend fun categories(): ApiResult<List<Category>> = safeCall { api.categories() }

    suspend fun searchCourse(params: CourseSearchParams): ApiResult<CourseListData> = safeCall {
        api.searchCourse(params.keyword, params.page, params.cateId)
    }

    suspend fun detail(id: Int): ApiResult<CourseDetail> = safeCall { api.detail(id) }

    suspend fun catalog(planId: Int): ApiResult<CourseCatalog> = safeCall { api.catalog(planId) }

    suspend fun setCollected(id: Int, collected: Boolean): ApiResult<Any?> = safeCall {
        if (collected) api.addFav(id) else api.removeFav(id)
    }

    /** 文章详情（按 id 缓存）；失败时带上提示信息。 */
    suspend fun getArticle(id: Int): Result<ArticleDetail> {
        val r = safeCall { ArticleCache.getOrFetch(id) { articleRequest(it)() } }
        val d = r.data
        // Succeeds only when the result is marked successful and its data is non-null. Otherwise
        // it fails with an IOException that carries the server message, or a default text when
        // that message is blank.
        return if (r.isSuccess && d != null) Result.success(d) else Result.failure(IOException(r.msg.ifBlank { "加载失败" }))
    }
}
