package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * 会员仓库
 */
object MemberRepo {
    /**
     * Built on first use, not when MemberRepo loads.
     */
    private val api: MemberApi by lazy { LocaleServiceSupplier(ApiConstant.MEMBER_BASE).create() }

    /** 通用安全调用包装 */
    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult("网络异常(${e.code()}),请稍后重试", 4)
    } catch (e: IOException) {
        ApiResult("网络连接失败,请检查网络后重试", 4)
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of becoming an error result. It
        // must stay before the Exception catch.
        throw e
    } catch (e: Exception) {
        ApiResult("数据异常,请稍后重试", 4)
    }

}
