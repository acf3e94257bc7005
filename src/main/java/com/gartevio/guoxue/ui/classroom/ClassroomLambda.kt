/*
 * Packs five unrelated callbacks into one Function1, and the variant field picks which one runs.
 * Two variants fill a LazyListScope with keyed items. Another switches an ExoPlayer's HLS stream
 * quality, another updates a birth value's hour and passes it on, and another removes a note
 * event. Each constructor stores up to three captured values in first, second and third, and what
 * they mean depends on the variant. invoke casts them back, so values that do not match the
 * variant fail with ClassCastException only when the callback runs.
 */
package com.gartevio.guoxue.ui.classroom

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.data.clampNonNegative
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.shop.ShopMappingLambda
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.RecordOrderComparator
import com.gartevio.guoxue.ui.ucenter.ItemContentTypeMapper
import com.gartevio.guoxue.ui.ucenter.ItemKeyMapper
import com.gartevio.guoxue.ui.ucenter.NoteItemContent
import com.gartevio.guoxue.ui.ucenter.NullContentType
import lambdas.ItemKeySelector

class ClassroomLambda : Function1<Any?, Unit> {
    @JvmField val variant: Int
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val first: Any?

    constructor(t1: Function1<*, *>, t2: BaziBirthValue, t3: MutableState<Int>) {
        variant = 2
        second = t1
        third = t2
        first = t3
    }

    /**
     * Variant 1: first holds the selected quality label, second the player and third the other
     * string state, which is a different slot layout from the other constructors.
     */
    constructor(t1: ExoPlayer, t2: MutableState<String>, t3: MutableState<String>) {
        variant = 1
        second = t1
        first = t2
        third = t3
    }

    /**
     * Used for variants 0 and 3 and for any other value, which runs the final branch; the caller
     * sets what each slot means.
     */
    constructor(t1: Any?, t2: Any?, t3: Any?, t4: Int) {
        variant = t4
        first = t1
        second = t2
        third = t3
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        // Each variant is a separate callback sharing this class.
        when (variant) {
            0 -> {
                val scope = input as LazyListScope
                // The list is read once, so the count, key mapper, type mapper and item content
                // all use the same list.
                val items = (first as MutableState<List<*>>).value
                val keySelector = ShopMappingLambda(2)
                val contentType = ClassNullContentType
                val size = items.size
                val keyMapper = ClassItemKeyMapper(keySelector, items)
                val typeMapper = ItemTypeLambda(contentType, items)
                val content = ClassItemComposable(second as Context, third as NavActions, items)
                scope.items(
                    size,
                    keyMapper,
                    typeMapper,
                    composableLambdaInstance(-632812321, true, content) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            1 -> {
                val opt = input as PlayQuality
                val qualityState = first as MutableState<String>
                // Switch the stream to the chosen quality, keeping position and play state.
                if (opt.quality != qualityState.value) {
                    val exo = second as ExoPlayer
                    val pos = exo.currentPosition
                    val playing = exo.playWhenReady
                    qualityState.value = opt.quality
                    PlayerQualityPrefs.setQuality(opt.quality)
                    (third as MutableState<String>).value = "hls"
                    // If the resolver returns null, the option's own URL is used as is, and a null
                    // URL gives a null URI.
                    val url = WebUrls.resolveMediaUrl(opt.url) ?: opt.url
                    val uri = url?.let { Uri.parse(it) }
                    // The saved position is passed as the start position, so a player at 42000 ms
                    // resumes at 42000 ms on the new stream.
                    exo.setMediaItem(
                        MediaItem.Builder().setUri(uri).setMimeType("application/x-mpegURL").build(),
                        pos
                    )
                    exo.prepare()
                    // playWhenReady is restored after prepare, so a paused player stays paused and
                    // a playing one keeps playing.
                    exo.playWhenReady = playing
                }
            }

            2 -> {
                val selected = input as Int
                (first as MutableState<Int>).value = 3
                // The selection is shifted down by one before it is stored, so selecting 5 stores
                // lunarHour 4, and the same index goes to clampNonNegative together with the old
                // minute.
                val index = selected - 1
                val birth = third as BaziBirthValue
                val updated = birth.copy(
                    lunarHour = index,
                    lunarMinute = clampNonNegative(index, birth.lunarMinute)
                )
                (second as Function1<BaziBirthValue, *>).invoke(updated)
            }

            3 -> {
                val evt = input as BaziNoteEvent
                val noteState = first as MutableState<BaziNote>
                noteState.value = noteState.value.copy(
                    events = (noteState.value.events - evt).sortedWith(RecordOrderComparator())
                )
                (second as MutableState<Boolean>).value = false
                (third as MutableState<Boolean>).value = false
            }

            else -> {
                val scope = input as LazyListScope
                val keySelector = ItemKeySelector(13)
                val contentType = NullContentType
                val items = first as List<*>
                val size = items.size
                val keyMapper = ItemKeyMapper(keySelector, items)
                val typeMapper = ItemContentTypeMapper(contentType, items)
                val content = NoteItemContent(items, second as Int, third as Function1<*, *>)
                scope.items(
                    size,
                    keyMapper,
                    typeMapper,
                    composableLambdaInstance(-632812321, true, content) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
    }
}
