package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.RetrofitClient
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

/** 课堂笔记仓库（Note 接口）。 */
object RecordListRepo {
    val api: NoteApi by lazy { RetrofitClient.createService(NoteApi::class.java) }

    suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> = try {
        block()
    } catch (e: HttpException) {
        ApiResult(msg = "网络异常(${e.code()}),请稍后重试")
    } catch (e: IOException) {
        ApiResult(msg = "网络连接失败,请检查网络后重试")
    } catch (e: CancellationException) {
        // Rethrown so cancelling the caller's coroutine propagates. It must precede the generic
        // Exception catch.
        throw e
    } catch (e: Exception) {
        ApiResult(msg = "数据异常,请稍后重试")
    }

    /** A null id creates a note; a positive second mark and a non-blank image are sent along. */
    suspend fun saveNote(id: Int?, taskId: Int?, planId: Int?, content: String, atSec: Int = 0, image: String = ""): ApiResult<Any?> =
        safeCall { saveNoteAction(id, taskId, planId, content, atSec, image) }

    /** Edits the text of an existing note. */
    suspend fun saveNote(id: Int, content: String): ApiResult<Any?> = saveNote(id, null, null, content)

    /**
     * All filters are sent with one request. Null type, status or classifyId are left out, and
     * page starts at 0 by default.
     */
    suspend fun list(
        type: Int?,
        status: Int?,
        classifyId: Int?,
        keyword: String,
        page: Int = 0
    ): ApiResult<NotePage> = safeCall { api.list(type, status, classifyId, keyword, page) }

    suspend fun noteList(request: NoteListRequest): ApiResult<NotePage> =
        safeCall { api.listNotes(request.planId, request.page, request.pageSize) }

    suspend fun deleteNote(id: Int): ApiResult<Unit> = safeCall { api.deleteNote(id) }
}
