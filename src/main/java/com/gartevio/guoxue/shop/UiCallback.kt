/*
 * Packs several small Compose callbacks into one (Any?) -> Any? class: kind picks a branch, and
 * first, second and input are cast to the types that branch expects. The branches add LazyList
 * content, register a lifecycle observer, store an exam answer, submit text from a keyboard
 * action, build an offset, draw a circle, or save a settings switch. The casts run only when
 * invoke is called, so a wrong mix of kind and arguments fails with ClassCastException then, not
 * when the object is built.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.ui.course.DetailItemContent
import com.gartevio.guoxue.ui.player.LifecycleStopObserver
import com.gartevio.guoxue.ui.study.CourseItemRenderer2
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

class UiCallback(private val first: Any?, private val kind: Int, private val second: Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val listin = input as LazyListScope
                val list = first as SnapshotStateList<ProductSku>
                // Items are keyed by id, so ids must be unique within the list, or LazyList
                // throws.
                listin.items(list, key = { it.id }) { item -> ProductCard(item) }
                // The progress item follows the cards only while the MutableState passed as second
                // is true.
                if ((second as MutableState<Boolean>).value) { listin.item { CircularProgressIndicator(color = AppColors.Primary, modifier = Modifier.size(24.dp), strokeWidth = 2.dp) } }
                listin.item { Spacer(Modifier.height(24.dp)) }
                Unit
            }
            6 -> {
                val effect = input as DisposableEffectScope
                val obs = LifecycleStopObserver(second as () -> Unit)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(obs)
                // The same observer instance is removed on dispose; the DisposableEffectResult
                // from onDispose is this branch's return value.
                effect.onDispose { owner.lifecycle.removeObserver(obs) }
            }
            1 -> {
                val listin = input as LazyListScope
                val detail = first as CourseDetail
                val scale = second as DensityScale
                // Adds one item per teacher; the renderer gets the whole detail and the index, not
                // the teacher itself.
                listin.items(detail.teachers.size) { index -> DetailItemContent(detail, scale, index) }
                Unit
            }
            7 -> {
                val listin = input as LazyListScope
                val list = first as List<AIToolKey>
                val onClick = second as (AIToolKey) -> Unit
                listin.items(list, key = { it.id }) { item -> CourseItemRenderer2(item, onClick) }
                Unit
            }
            // The input becomes the answer for that question id, replacing any earlier value
            // stored under the same id.
            2 -> { (first as SnapshotStateMap<Int, Any?>)[(second as ExamItem).question.id] = input; Unit }
            // Blank text is ignored; otherwise the callback gets the text and the field is then
            // cleared, so "  " submits nothing while "abc" submits and resets.
            3 -> { input as KeyboardActionScope; val of = second as MutableState<String>; if (!of.value.isBlank()) { (first as (String) -> Unit)(of.value); of.value = "" }; Unit }
            // The Density is not used; states holding 12 and 40 give IntOffset(12, 40).
            4 -> { input as Density; IntOffset((first as MutableIntState).intValue, (second as MutableIntState).intValue) }
            // The 2dp ring is always drawn; the filled dot, with a radius of 0.27 times the
            // smaller side, is drawn only when both strings are equal, so a 40px box gets a 10.8px
            // dot.
            5 -> { val l = input as DrawScope; l.drawCircle(color = AppColors.Primary, style = Stroke(width = with(l) { 2.dp.toPx() })); if (first as String == second as String) l.drawCircle(color = AppColors.Primary, radius = l.size.minDimension * 0.27f); Unit }
            else -> { val enabled = input as Boolean; (second as MutableState<Boolean>).value = enabled; (first as Context).getSharedPreferences("gx_settings", 0).edit().putBoolean("lp_archive_enabled", enabled).apply(); Unit }
        }
    }
}
