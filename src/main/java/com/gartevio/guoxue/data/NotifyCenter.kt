/*
 * Polls the badge endpoint in a coroutine loop and publishes the unread total and an optional
 * banner as StateFlows. Each successful fetch is compared with the one before it. A rise in
 * support or notice unread counts plays a sound and sets the banner, while the first fetch after a
 * reset only sets the baseline. After each poll the wait is chosen from onCsChatScreen and a send
 * time stored in gx_settings.
 */
package com.gartevio.guoxue.data

import android.content.Context
import android.content.SharedPreferences
import com.gartevio.guoxue.net.AuthStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object NotifyCenter {
    private const val INTERVAL_NORMAL_MS  = 30_000L
    private const val INTERVAL_BOOST_MS   = 5_000L    // 30 分钟内主动发过客服消息
    private const val INTERVAL_CS_CHAT_MS = 3_000L    // 用户正在客服对话页

    /**
     * Updated on every successful fetch, including the baseline fetch that plays no sound.
     */
    private val _total = MutableStateFlow(0)
    val total: StateFlow<Int> = _total

    private val _banner = MutableStateFlow<NotifyBannerState?>(null)
    val banner: StateFlow<NotifyBannerState?> = _banner

    /**
     * Only one loop runs at a time because start cancels any earlier job first.
     */
    private var job: Job? = null

    /** 上一次拉到的 counts; 用于跟当前对比判定哪种声音.
     *  首次拉取作为基线, 不立音. */
    private var prev: NotifyCounts? = null

    /** 用户正在客服对话页时为 true; 此时客服消息不提示. */
    var onCsChatScreen: Boolean = false

    fun start(scope: CoroutineScope, ctx: Context) {
        stop()
        val appCtx = ctx.applicationContext
        job = scope.launch {
            // The fetch comes before the delay, so the first poll runs at once, and onCsChatScreen
            // is read again on every pass.
            while (isActive) {
                poll(appCtx)
                delay(nextInterval(appCtx, onCsChatScreen))
            }
        }
    }

    private suspend fun poll(appCtx: Context) {
        // An unsuccessful result or null data leaves prev, total and banner unchanged, and the
        // loop keeps going.
        val res = NotifyRepo.safeCall { NotifyRepo.fetchBadge() }
        if (res.isSuccess) {
            val b = res.data
            if (b != null) {
                val ev = handleEvent(b)
                if (ev != null) {
                    SoundManager.playSound(appCtx, ev.kind)
                    _banner.value = ev
                }
            }
        }
    }

    /** One fetch outside the loop (start, login change); logged out, the counts are cleared. */
    suspend fun refresh(ctx: Context) {
        // reset also calls stop, so a refresh while logged out ends the polling loop as well.
        if (!AuthStorage.isLoggedIn()) { reset(); return }
        poll(ctx.applicationContext)
    }

    /** On each resume: fetch at once so counts and banner are current after the app was away. */
    suspend fun checkReviewReminder(ctx: Context) = refresh(ctx)

    fun stop() {
        job?.cancel()
        job = null
    }

    /**
     * With prev cleared, the next successful fetch becomes a new silent baseline.
     */
    fun reset() {
        stop()
        prev = null
        _total.value = 0
        _banner.value = null
    }

    fun clearBanner() { _banner.value = null }

    /** 当前状态 vs 上一次, 决定声音 + 文案; 第一次不立声 (基线). */
    private fun handleEvent(b: NotifyBadgeData): NotifyBannerState? {
        val now = NotifyCounts(csUnread = b.cs_unread, noticeUnread = b.notice_unread)
        val last = prev
        // prev is replaced before the comparison, so every fetch is judged only against the fetch
        // just before it.
        prev = now
        _total.value = b.total
        if (last == null) return null

        // The support case wins when both counts rise. For example, cs 2→3 with notice 0→1 gives
        // CS. While on the chat screen, only a notice rise counts, and falling or equal counts
        // return null.
        val csJump     = now.csUnread > last.csUnread && !onCsChatScreen
        val noticeJump = now.noticeUnread > last.noticeUnread
        val kind = when {
            csJump     -> BannerTargetType.CS
            noticeJump -> BannerTargetType.NOTICE
            else       -> return null
        }
        // 文案
        val text = when (kind) {
            BannerTargetType.CS -> NotifyBannerState(
                kind = BannerTargetType.CS,
                title = b.cs?.agent_name?.takeIf { it.isNotBlank() } ?: "在线客服",
                body = b.cs?.last_content ?: "",
            )
            BannerTargetType.NOTICE -> NotifyBannerState(
                kind = BannerTargetType.NOTICE,
                title = "新消息",
                body = b.latest_notice?.title ?: "",
            )
        }
        return text
    }

    private fun nextInterval(ctx: Context, onCsChat: Boolean): Long = when {
        onCsChat -> INTERVAL_CS_CHAT_MS
        else -> {
            val sp = ctx.getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
            val last = readLastSentAt(sp)
            // A missing or zero timestamp means the normal 30 s interval.
            if (last != null && last > 0L) {
                val nowSec = System.currentTimeMillis() / 1000
                val deltaSec = nowSec - last
                // The stored value is in seconds. Sent 600 s ago gives 5 s, 1800 s ago gives 30 s,
                // and a future time gives a negative delta, so 30 s.
                if (deltaSec in 0..<1800L) INTERVAL_BOOST_MS
                else INTERVAL_NORMAL_MS
            } else INTERVAL_NORMAL_MS
        }
    }

    private fun readLastSentAt(sp: SharedPreferences): Long? {
        return try {
            // A value stored under another type throws ClassCastException, which is read as null,
            // so the normal interval is used.
            if (sp.contains("cs_last_sent_at")) sp.getLong("cs_last_sent_at", 0L) else null
        } catch (_: ClassCastException) { null }
    }
}
