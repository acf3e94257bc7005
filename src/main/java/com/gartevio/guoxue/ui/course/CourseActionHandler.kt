/*
 * Dispatches UI callbacks on the constructor's branch number, casting the generic extra, state and
 * owner slots and the call argument to the types that branch needs, so a wrong pairing fails with
 * ClassCastException only when invoked. Branches 0, 1 and 2 and the fallback act on their argument
 * and return Unit, while branch 3 registers a lifecycle observer and returns a disposable handle.
 */
package com.gartevio.guoxue.ui.course

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.data.clampNonNegative
import com.gartevio.guoxue.ui.learn.updateSelectedLesson
import com.gartevio.guoxue.ui.live.ObserverDisposable
import com.gartevio.guoxue.ui.live.PlayerLifecycleObserver
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/** 按 branch 分派的界面回调：目录任务点击、切换清晰度、选课、生命周期观察、时辰选择。 */
internal class CourseActionHandler(
    val extra: Any?,
    val state: Any?,
    val owner: Any?,
    val branch: Int,
) : (Any?) -> Any? {
    /**
     * Binds context to extra, client to state and owner to owner, and selects branch 3.
     */
    constructor(client: LiveChatClient, owner: LifecycleOwner, context: Context) :
        this(context, client, owner, 3)
    override fun invoke(invoke: Any?): Any? {
        when (branch) {
            0 -> { var task = (invoke) as CatalogTask;
                // The seqlock check runs first, so a task that is also locked shows only the
                // unlock-order toast.
                if ((task.state == "seqlock")) { Toast.makeText((extra) as Context, "解锁式课程:完成上一节后解锁本节", Toast.LENGTH_SHORT).show() }
                else {
                    if ((task.myStatus == "locked")) { Toast.makeText((extra) as Context, "请先购买该课程后学习", Toast.LENGTH_SHORT).show() }
                    else {
                        ((state) as NavActions).push(NavDestination.Learn(task.id, ((owner) as CourseDetail).planId))
                    }
                }
                return Unit
            }

            1 -> { var quality = (invoke) as PlayQuality;
                // Picking the quality already held in state does nothing, so the stream is not
                // reloaded.
                if ((quality.quality != ((state) as MutableState<String>).value)) {
                    var player = (extra) as ExoPlayer
                    // Read before setMediaItem replaces the current item, because reading them
                    // afterwards would no longer give the old stream's position and play intent.
                    var pos = player.currentPosition; var playing = player.playWhenReady
                    (state as MutableState<String>).value = quality.quality
                    PlayerQualityPrefs.setQuality(quality.quality)
                    val uri = quality.url?.let { Uri.parse(it) }
                    val item = MediaItem.Builder().setUri(uri).setMimeType("application/x-mpegURL").build()
                    // 换源后从原位置继续，并恢复原来的播放状态
                    player.setMediaItem(item, pos)
                    player.prepare()
                    player.playWhenReady = playing
                    (owner as MutableState<Boolean>).value = playing
                }
                return Unit
            }
            // Forwards the chosen Int and the three states to updateSelectedLesson in extra,
            // owner, state order.
            2 -> { updateSelectedLesson((invoke) as Int, (extra) as MutableIntState, (owner) as MutableIntState, (state) as MutableState<Int>); return Unit }

            // The returned ObserverDisposable receives the same owner, observer and client, and
            // this is the only branch whose result is not Unit.
            3 -> { var obs = PlayerLifecycleObserver((state) as LiveChatClient, (extra) as Context); ((owner) as LifecycleOwner).lifecycle.addObserver(obs); return ObserverDisposable((owner) as LifecycleOwner, obs, (state) as LiveChatClient) }
            else -> { (owner as MutableState<Int>).value = 4; var cur = (state) as BaziBirthValue; var safe = clampNonNegative(cur.lunarHour, ((invoke) as Int) - 1); (extra as (BaziBirthValue) -> Unit).invoke(cur.copy(lunarHour = safe)); return Unit }
        }
    }
}
