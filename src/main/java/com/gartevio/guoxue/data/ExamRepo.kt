package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.ExamApi
import com.gartevio.guoxue.net.RetrofitClient
import java.io.IOException
import retrofit2.HttpException

/**
 * Exam repository.
 *
 * External calls go through [safeCall], which returns an error result instead of throwing.
 */
object ExamRepo {

  val api: ExamApi by lazy { RetrofitClient.createService(ExamApi::class.java) }

  /**
   * Runs [block]; HTTP, network and other failures become an error result,
   * cancellation is rethrown.
   */
  suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> =
    try {
      block()
    } catch (e: kotlinx.coroutines.CancellationException) {
      throw e
    } catch (e: HttpException) {
      // The HTTP status goes into the message, e.g. "网络异常(500)".
      ApiResult(4, "网络异常(${e.code()}),请稍后重试")
    } catch (e: IOException) {
      ApiResult(4, "网络连接失败,请检查网络后重试")
    } catch (e: Exception) {
      ApiResult(4, "数据异常,请稍后重试")
    }

  /**
   * 过滤非法 answers:key 转字符串 + 剔除空值/空白字符串/不含字符串的列表。
   *
   */
  fun sanitizeAnswers(answers: Map<Int, Any?>): LinkedHashMap<String, Any> =
    LinkedHashMap<String, Any>().apply {
      // Output keeps the iteration order of answers.
      for ((k, v) in answers) {
        when (v) {
          null -> Unit
          is String -> if (v.isBlank()) Unit else put(k.toString(), v)
          is List<*> -> {
            // Non-String elements are dropped, and a list with no Strings left is omitted
            // entirely.
            val filtered = v.filterIsInstance<String>()
            if (filtered.isNotEmpty()) put(k.toString(), filtered)
          }
          else -> put(k.toString(), v)
        }
      }
    }
}
