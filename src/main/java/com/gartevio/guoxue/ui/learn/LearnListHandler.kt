/*
 * Uses one untyped callback to cover six list and selection jobs, chosen by `kind` and fed from
 * three untyped slots. Each branch casts `first`, `second` and `third` to its own types. Kind 0
 * switches the selected lesson, and kind 1 hands a stream quality to the live room loader. Kind 2
 * sets a birth day, and the remaining kinds build lazy list content for cities, navigation
 * actions, lessons and certificates. The two secondary constructors take the same slots in other
 * orders, so callers must match the order of the constructor they use.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.MappingLambda
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.RegionData
import com.gartevio.guoxue.data.SwitchLambda
import com.gartevio.guoxue.ui.live.LiveRoomContent2
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.CityPickerItem
import com.gartevio.guoxue.ui.paipan.MapItemLambda
import com.gartevio.guoxue.ui.paipan.NullResultLambda
import com.gartevio.guoxue.ui.study.IndexedContentTypeMapper
import com.gartevio.guoxue.ui.study.IndexedKeyMapper
import com.gartevio.guoxue.ui.study.ItemContentTypeLookupC
import com.gartevio.guoxue.ui.study.ItemKeyLookupC
import com.gartevio.guoxue.ui.study.LessonItemContent
import com.gartevio.guoxue.ui.study.NavItemRenderer2
import com.gartevio.guoxue.ui.study.NoContentTypeC
import com.gartevio.guoxue.ui.study.NullKeyLambda
import com.gartevio.guoxue.ui.study.ScheduleButtonItem
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.ucenter.CertItemContent
import com.gartevio.guoxue.ui.ucenter.ItemContentTypeFn
import com.gartevio.guoxue.ui.ucenter.ItemKeyFn
import com.gartevio.guoxue.ui.ucenter.NullContentTypeFn

internal class LearnListHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : (Any?) -> Unit {

    /**
     * This fixes `kind` at 0, and its parameters come in the order second, first, third: the
     * selected lesson id state, the shared lesson state, and another int state that is passed on
     * to updateSelectedLesson.
     */
    constructor(second: MutableIntState, first: MutableState<Any?>, third: MutableIntState) : this(0, first, second, third)

    /**
     * The positional order here is second, third, first, then kind last, and it is remapped into
     * the primary constructor; swapping arguments silently changes which slot each branch casts.
     */
    constructor(second: Any?, third: Any?, first: Any?, kind: Int) : this(kind, first, second, third)

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val clicked = p as CatalogTask
                // 锁定或顺序锁定的课时不可切换
                if (clicked.status != "locked" && clicked.lockType != "seqlock") {
                    val selected = second as MutableIntState
                    // Clicking the lesson that is already selected does nothing, so
                    // updateSelectedLesson runs only on a real change of id.
                    if (clicked.id != selected.intValue) {
                        updateSelectedLesson(clicked.id, selected, third as MutableIntState, first as MutableState<Any?>)
                    }
                }
            }
            // The three states and the chosen PlayQuality are passed straight through; all loading
            // logic lives in LiveRoomContent2.loadStreamSource.
            1 -> LiveRoomContent2.loadStreamSource(first as MutableState<Any?>, second as MutableState<Any?>, third as MutableState<Any?>, p as PlayQuality)
            2 -> {
                // `p` is a zero-based index and the day is one-based, so index 0 gives day 1 and
                // index 14 gives day 15; the callback receives a copy with only `day` replaced,
                // after the first state is set to 1.
                val idx = p as Int
                (first as MutableState<Int>).value = 1
                (second as (BaziBirthValue) -> Unit)((third as BaziBirthValue).copy(day = idx + 1))
            }
            3 -> {
                // The current value of the first state selects the province key; an unknown key
                // yields an empty list, so no rows are shown instead of an error.
                val parts = RegionData.cities[(first as MutableState<String>).value] ?: emptyList()
                (p as LazyListScope).items(count = parts.size, key = null, contentType = MapItemLambda(NullResultLambda, parts),
                    itemContent = composableLambdaInstance(-632812321, true, CityPickerItem(parts, second as DensityScale, third)))
            }
            4 -> {
                // One row per navigation action, keyed by element; the renderer gets the
                // NavActions from `third` and the click callback from `first`.
                val acts = second as List<NavAction>
                (p as LazyListScope).items(count = acts.size, key = IndexedKeyMapper(MappingLambda(10), acts),
                    contentType = IndexedContentTypeMapper(NullKeyLambda, acts),
                    itemContent = composableLambdaInstance(-632812321, true, NavItemRenderer2(acts, third as NavActions, first as (Any?) -> Unit)))
            }
            5 -> {
                val lessons = second as List<LessonData>
                val scope = p as LazyListScope
                scope.items(count = lessons.size, key = ItemKeyLookupC(SwitchLambda(15), lessons),
                    contentType = ItemContentTypeLookupC(NoContentTypeC, lessons),
                    itemContent = composableLambdaInstance(-632812321, true, LessonItemContent(third as NavActions, lessons)))
                // The schedule button is added as a single trailing item after every lesson row,
                // and it is still added when `lessons` is empty.
                scope.item(content = composableLambdaInstance(-1453338865, true, ScheduleButtonItem(first as DensityScale, third)))
            }
            else -> {
                // The certificate list is read from the state once, while the list content is
                // built, and the count, keys and rows all use that same snapshot.
                val certVal = (first as MutableState<List<CertificateItem>>).value
                (p as LazyListScope).items(count = certVal.size, key = ItemKeyFn(MappingLambda(12), certVal),
                    contentType = ItemContentTypeFn(NullContentTypeFn, certVal),
                    itemContent = composableLambdaInstance(-632812321, true, CertItemContent(certVal, second as DensityScale, third as NavActions)))
            }
        }
    }
}
