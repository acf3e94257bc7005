/*
 * Fills a cache that holds one reply per Q&A thread, keyed by thread id. It runs parallel detail
 * requests inside the caller's coroutine scope and merges the results into a Compose state map in
 * a single write.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NetworkApiHelper
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.QaDetailFetch
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.data.QaThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 为有回帖、尚未缓存回复的前 8 条问答并发拉取第一页回复:
 * 优先取 role 为 1 的回复,否则取第一条,结果合并进 replies。
 */
internal suspend fun CoroutineScope.LoadReplySummariesCoroutine(list: List<QaThread>, replies: MutableState<Map<Int, QaPost>>) {
    // Threads with no posts or with an existing entry are skipped, and at most 8 are fetched per
    // call; 12 uncached threads with posts give 8 requests, and the rest wait for a later call.
    val missing = list.filter { it.postNum > 0 && !replies.value.containsKey(it.id) }
        .take(8)
    if (missing.isEmpty()) return
    val found = missing.map { t ->
        async {
            val r = NetworkApiHelper.getDetail(QaDetailFetch(t.id, 1, null))
            val detail: QaDetailData? = if (r.isSuccess()) r.data else null
            val posts = detail?.replies?.list
            // A failed request or an empty first page gives null. Those ids are dropped below,
            // stay uncached and are tried again on the next call.
            val reply = posts?.firstOrNull { it.role == 1 } ?: posts?.firstOrNull()
            t.id to reply
        }
    }.map { it.await() }
        .mapNotNull { (id, reply) -> reply?.let { id to it } }
    // Assigning a new map notifies Compose, and existing entries are kept.
    replies.value = replies.value + found.toMap()
}
