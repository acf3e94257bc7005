package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.CourseApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/** 课程相关仓库。 */
object CourseRepo {
    /**
     * Built on first request, not when the object is loaded.
     */
    private val api: CourseApi by lazy { AppServiceSupplier(1).create() }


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
    suspend fun fetchCourse(id: Int? = null, name: String, page: Int?, all: Boolean = false): ApiResult<Any> = safeCall {
        api.getCourseList( id = id, name = name, page = page, all = all)
    }
}
