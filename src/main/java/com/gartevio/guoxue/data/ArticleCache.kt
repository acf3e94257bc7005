package com.gartevio.guoxue.data

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** 进程内简易缓存（不淘汰），按 id 索引。 */
object ArticleCache {
    private val cache = LinkedHashMap<Int, BaziLunarYear>()
    private val mutex = Mutex()

    suspend fun getOrFetch(
        id: Int,
        fetch: suspend (Int) -> BaziResp<BaziLunarYear>
    ): BaziResp<BaziLunarYear> {
        mutex.withLock { cache[id]?.let { return BaziResp(1, "ok", it) } }
        // fetch runs outside the lock, so concurrent misses for one id may both fetch.
        val r = fetch(id)
        val v = r.data
        // Failures and null data are not cached, so the next call fetches again.
        if (r.isSuccess && v != null) {
            mutex.withLock { cache[id] = v }
        }
        return r
    }
}
