/*
 * Packs several small callbacks into one function object that picks its behaviour from kind and
 * reads untyped captures whose meaning depends on that kind. Kinds 0 and 1 register a listener
 * (navigation events or an ExoPlayer) and return a disposable object. Kind 2 and every other value
 * treat the argument as a LazyListScope, add items to it and return Unit. Each branch casts its
 * captures, so an instance built with captures in the wrong slots fails with a ClassCastException
 * when invoked.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.ui.course.ItemKeyMapper
import com.gartevio.guoxue.ui.live.LivePlayerListener
import com.gartevio.guoxue.ui.live.LivePlayerListenerDisposable
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavEvents
import com.gartevio.guoxue.ui.paipan.PaipanGroupEntries
import com.gartevio.guoxue.ui.paipan.PaipanGroupHeader
import com.gartevio.guoxue.ui.paipan.PaipanPinnedItem
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.ucenter.UcenterListItem
import kotlinx.coroutines.CoroutineScope

/**
 * 按 kind 分派的小型回调：0、1 用于 DisposableEffect（导航监听、播放器监听），
 * 2 与其余值用于 LazyColumn 的内容（排盘分组列表、用户中心列表）。
 */
internal class ShopScreenLambda(
    private val firstCapture: Any?,
    private val secondCapture: Any?,
    private val thirdCapture: Any?,
    private val fourthCapture: Any?,
    private val fifthCapture: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Maps the player-listener arguments into the slots kind 1 reads: firstState first, player
     * second, longState third, intState fourth and secondState fifth, with kind fixed at 1.
     */
    constructor(
        intState: MutableIntState,
        longState: MutableLongState,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        player: ExoPlayer,
    ) : this(firstState, player, longState, intState, secondState, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = secondCapture as CoroutineScope
                val context = fourthCapture as Context
                val nav = fifthCapture as NavActions
                val state = firstCapture as MutableState<*>
                val repository = thirdCapture as MallRepository
                // Kinds 0 and 1 ignore the receiver, and only the captures feed the listener.
                val listener = ShopNavListener(state, context, repository, nav, scope)
                NavEvents.setListener(listener)
                ShopNavListenerDisposable()
            }
            1 -> {
                val player = secondCapture as ExoPlayer
                val secondState = fifthCapture as MutableState<*>
                val longState = thirdCapture as MutableLongState
                val intState = fourthCapture as MutableIntState
                val firstState = firstCapture as MutableState<*>
                val listener = LivePlayerListener(intState, longState, firstState, secondState, player)
                // The same listener instance is handed to the disposable, which pairs it with the
                // player it was added to.
                player.addListener(listener)
                LivePlayerListenerDisposable(player, listener)
            }
            2 -> {
                val scope = receiver as LazyListScope
                val theme = thirdCapture as DensityScale
                val pinned = firstCapture as String?
                val selected = fourthCapture as String?
                val onSelect = fifthCapture as (String) -> Unit
                // A null pinned value skips the pinned row entirely; otherwise that row comes
                // first under the fixed key "pinned".
                if (pinned != null) {
                    scope.item(key = "pinned") {
                        PaipanPinnedItem(theme, pinned, selected, onSelect)
                    }
                }
                // Each group adds a header item and an entries item keyed "h_" and "g_" plus the
                // title, so group titles must be distinct to keep lazy list keys unique; for
                // example, title "A" yields the keys "h_A" and "g_A".
                for ((title, entries) in secondCapture as List<Pair<String, List<*>>>) {
                    scope.item(key = "h_$title") {
                        PaipanGroupHeader(theme, title)
                    }
                    scope.item(key = "g_$title") {
                        PaipanGroupEntries(onSelect, theme, selected, entries)
                    }
                }
                Unit
            }
            else -> {
                val scope = receiver as LazyListScope
                // The list is read from the state when this branch runs, so later changes show
                // only after the content lambda runs again.
                val value = (firstCapture as MutableState<List<Any?>>).value
                val theme = secondCapture as DensityScale
                val context = fourthCapture as Context
                val secondState = fifthCapture as MutableState<*>
                val firstState = thirdCapture as MutableState<*>
                scope.items(value, key = ItemKeyMapper(13)) { item ->
                    UcenterListItem(item, theme, firstState, context, secondState)
                }
                Unit
            }
        }
    }
}
