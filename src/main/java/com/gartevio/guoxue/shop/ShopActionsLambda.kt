/*
 * Packs several click actions into one no-argument function object, and the mode value picks which
 * branch invoke runs. Each constructor stores its arguments in five untyped slots. Invoke casts
 * those slots back to the types its branch expects, so a slot of the wrong type fails with a
 * ClassCastException only when the action fires. The branches include liking a video, pausing the
 * player to grab a frame, checking birth data before a callback, scrolling to a named section and
 * loading more rows.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziAiExtra
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.VideoDetail
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.discover.loadVideoLike
import com.gartevio.guoxue.ui.learn.PlayerControls
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.ucenter.loadMore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShopActionsLambda : () -> Unit {

    val mode: Int

    val fourth: Any?

    val first: Any?

    val fifth: Any?

    val second: Any?

    val third: Any?

    constructor(
        fourth: NavActions,
        first: CoroutineScope,
        fifth: VideoDetail,
        second: MutableState<*>,
        third: MutableState<*>,
    ) {
        // The mode is fixed at 1 because these argument types match only the video-like branch.
        mode = 1
        this.fourth = fourth
        this.first = first
        this.fifth = fifth
        this.second = second
        this.third = third
    }

    constructor(
        first: CoroutineScope,
        second: MutableState<*>,
        third: MutableState<*>,
        fourth: MutableIntState,
        fifth: MutableIntState,
        mode: Int,
    ) {
        // The caller picks the mode here; the two MutableIntState slots fit mode 5 and the
        // fallback branch, which both pass them to loadMore.
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * The parameters arrive as first, fourth, second, third, fifth, not in slot order, so a caller
     * passing them by position must follow this sequence.
     */
    constructor(
        first: Any?,
        fourth: Any?,
        second: Any?,
        third: Any?,
        fifth: Any?,
        mode: Int,
    ) {
        this.mode = mode
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
        this.fifth = fifth
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                helloApple(
                    first as CoroutineScope,
                    fourth as MallRepository,
                    second as MutableState<*>,
                    third as MutableState<*>,
                    fifth as MutableState<*>,
                )
                return
            }

            1 -> {
                // A logged-out user is routed through onLogout and the like is not touched;
                // otherwise loadVideoLike runs in the caller's coroutine scope with the like and
                // count states.
                if (!AuthStorage.isLoggedIn()) {
                    (fourth as NavActions).onLogout()
                } else {
                    val video = fifth as VideoDetail
                    val likeState = second as MutableState<*>
                    val countState = third as MutableState<*>
                    (first as CoroutineScope).launch {
                        loadVideoLike(video, likeState, countState)
                    }
                }
                return
            }

            2 -> {
                // A null player means playback is not ready, so only a toast is shown and no state
                // changes.
                val player = first as PlayerControls?
                if (player == null) {
                    Toast.makeText(fourth as Context, "播放器尚未就绪,请稍后再试", Toast.LENGTH_SHORT).show()
                } else {
                    player.pause()
                    val position = Z3.g_2.v((player.positionSec() as Number).toLong()).toInt()
                    (second as MutableState<Int>).value = position
                    val frameState = third as MutableState<Any?>
                    // The frame state is cleared before captureFrame, so the old snapshot is not
                    // shown until the callback supplies the new frame; the boolean flag is set
                    // straight after the call.
                    frameState.value = null
                    player.captureFrame { frame ->
                        frameState.value = frame
                    }
                    (fifth as MutableState<Boolean>).value = true
                }
                return
            }

            3 -> {
                val birthState = second as MutableState<BaziBirthValue>
                val calendarType = birthState.value.calendarType
                val context = first as Context
                // With calendarType 2, both a non-empty fantuiTime and a complete sizhu are
                // required. With calendarType 1, the loaded flag in the third slot must be true.
                // Any other calendar type goes straight to the callback together with the extra
                // from the fifth slot.
                if (calendarType == 2 && (birthState.value.fantuiTime.length == 0 || !birthState.value.sizhu.isComplete())) {
                    Toast.makeText(context, "先选一条日期", Toast.LENGTH_SHORT).show()
                } else if (birthState.value.calendarType == 1 && !(third as MutableState<Boolean>).value) {
                    Toast.makeText(context, "历法表还没加载好", Toast.LENGTH_SHORT).show()
                } else {
                    val value = birthState.value
                    val extra = (fifth as MutableState<BaziAiExtra?>).value
                    (fourth as (BaziBirthValue, BaziAiExtra?) -> Unit).invoke(value, extra)
                }
                return
            }

            4 -> {
                // Position of the matching section header: one leading row, plus one more when a case item is shown.
                var index = (if ((second as BaziCaseItem?) != null) 1 else 0) + 1
                var matched = false
                for (pair in first as List<Pair<String, List<*>>>) {
                    val (title, entries) = pair
                    if (title == fourth as String?) {
                        matched = true
                        break
                    }
                    // Each section before the match adds its entry count plus its own header row.
                    // For example, with a case item shown the start is 2, so for sections A with 3
                    // entries and then B, the header of B lands at 2 + 3 + 1 = 6.
                    index += entries.size + 1
                }
                // If no title matches, including when the target is null, the index becomes -1 and
                // no scroll is launched.
                if (!matched) {
                    index = -1
                }
                if (index >= 0) {
                    val listState = fifth as LazyListState
                    val target = index
                    (third as CoroutineScope).launch {
                        // scrollToItem is a suspend call, so it runs in the supplied scope and not
                        // directly in this click callback.
                        listState.scrollToItem(target)
                    }
                }
                return
            }

            // Mode 5 and every mode not listed both call loadMore with the same slots.
            5 -> {
                loadMore(
                    first as CoroutineScope,
                    second as MutableState<*>,
                    third as MutableState<*>,
                    fourth as MutableIntState,
                    fifth as MutableIntState,
                )
                return
            }

            else -> loadMore(
                first as CoroutineScope,
                second as MutableState<*>,
                third as MutableState<*>,
                fourth as MutableIntState,
                fifth as MutableIntState,
            )
        }
    }
}
