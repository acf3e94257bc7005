/*
 * Memoizes successful article fetches by id for the life of the process. The mutex guards only map
 * access, never the fetch itself.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** 进程内简易缓存（不淘汰），按 id 索引。 */
object ArticleCache {
    private val cache = LinkedHashMap<Int, ArticleDetail>()
    private val mutex = Mutex()

    suspend fun getOrFetch(
        id: Int,
        fetch: suspend (Int) -> ApiResult<ArticleDetail>
    ): ApiResult<ArticleDetail> {
        // A hit builds a new result with code 1 and message "ok".
        mutex.withLock { cache[id]?.let { return ApiResult(1, "ok", it) } }
        val r = fetch(id)
        val v = r.data
        // Failed results and results with null data are returned but not cached.
        if (r.isSuccess && v != null) {
            mutex.withLock { cache[id] = v }
        }
        return r
    }
}
