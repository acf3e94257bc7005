package com.gartevio.guoxue.data

import java.io.IOException
import java.util.concurrent.CancellationException

import retrofit2.HttpException

object OpenVideoRepo {

    /** 直播=12，回放=14。 */
    const val ROOT_LIVE = 12
    const val ROOT_REPLAY = 14

    /**
     * Always requests page 1, so pageSize alone sets how many items come back.
     */
    suspend fun fetchPage(year: Int, pageSize: Int): ApiResponse2<CourseListData?> = safeCall {
        Api.openVideos(year, page = 1, pageSize = pageSize)
    }

    /**
     * Turns every failure into a response with code -1 and a user-facing message.
     */
    suspend fun <T> safeCall(block: suspend () -> ApiResponse2<T>): ApiResponse2<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResponse2(message = "网络异常(${e.code()}),请稍后重试", code = -1)
        } catch (e: IOException) {
            ApiResponse2(message = "网络连接失败,请检查网络后重试", code = -1)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse2(message = "数据异常,请稍后重试", code = -1)
        }
    }
}
