/*
 * Exposes member endpoints through one shared service; safeCall turns network and parsing
 * exceptions into an ApiResult with code 4 and a message.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.RetrofitClient
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * 会员仓库
 */
object MemberRepo {
    /**
     * The service is created on first access, not when the object loads.
     */
    internal val api: MemberApi by lazy { RetrofitClient.createService(MemberApi::class.java) }

    /** 通用安全调用包装 */
    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult(4, "网络异常(${e.code()}),请稍后重试")
    } catch (e: IOException) {
        ApiResult(4, "网络连接失败,请检查网络后重试")
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates; it must come before the
        // generic Exception catch.
        throw e
    } catch (e: Exception) {
        ApiResult(4, "数据异常,请稍后重试")
    }

    suspend fun plans(): ApiResult<MemberPlansData> = api.fetchPlans()

    suspend fun mine(): ApiResult<MemberMine?> = api.fetchMine()

}
