/*
 * Handles one of five actions through a single untyped callback, chosen by the fixed integer
 * `kind`. Both `target` and `state` are cast to a different type in each branch, so whoever builds
 * a handler must pair each kind with matching objects, or the cast fails at call time. Kind 0
 * drives player speed. Kind 1 forwards a rule toggle, and kind 2 records a relation. Kind 3 fills
 * a course grid, and every other kind saves a settings switch.
 */
package com.gartevio.guoxue.ui.learn

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.shop.ShopMappingLambda
import com.gartevio.guoxue.ui.paipan.OrderOptions
import com.gartevio.guoxue.ui.paipan.RelationRepository
import com.gartevio.guoxue.ui.study.CourseContentTypeLambda
import com.gartevio.guoxue.ui.study.CourseKeyLambda
import com.gartevio.guoxue.ui.study.CourseRowItem
import com.gartevio.guoxue.ui.study.HintLambdas
import com.gartevio.guoxue.ui.study.NullContentType
import lambdas.IndexedKeyFactory

@Suppress("UNCHECKED_CAST")
internal class LearnActionHandler(
    private val target: Any,
    private val kind: Int,
    private val state: Any
) : (Any?) -> Unit {

    /**
     * The argument `p` changes meaning with `kind`: a Float speed, a Boolean switch or position,
     * or a LazyGridScope for kind 3.
     */
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // The same Float is written to the shared state and then applied to the ExoPlayer,
                // so the shown speed and the actual speed stay in step.
                val nv = p as Float
                (state as MutableState<Float>).value = nv
                (target as ExoPlayer).setPlaybackSpeed(nv)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val modelVal = (state as OrderOptions.PaipanRuleItem)
                (target as (String, Boolean) -> Unit)(modelVal.name, p as Boolean)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val posVal = p as Boolean
                // Only a failed add sets the flag to true; a successful add leaves the state
                // unchanged.
                val added = RelationRepository.addRelation(target as String, posVal)
                if (!added) {
                    (state as MutableState<Boolean>).value = true
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
                val scope = p as LazyGridScope
                val list = target as List<CourseItem>
                // One row per course, with the key and content type taken per element from `list`;
                // the extra item at 55 is always added after the last course, even when the list
                // is empty.
                scope.items(count = list.size,
                    key = CourseKeyLambda(IndexedKeyFactory(11), list),
                    span = null,
                    contentType = CourseContentTypeLambda(NullContentType, list),
                    itemContent = composableLambdaInstance(699646206, true, CourseRowItem(list, state as (Any?) -> Unit)))
                scope.item(key = null, span = ShopMappingLambda(11), contentType = null, content = HintLambdas.lambda_1)
            }
            else -> {
                // Covers every kind other than 0 to 3; the UI state is updated first, then the
                // value is written with apply(), which persists in the background.
                @Suppress("UNCHECKED_CAST")
                val on = p as Boolean
                (state as MutableState<Boolean>).value = on
                (target as Context).getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
                    .edit().putBoolean("lp_archive_enabled", on).apply()
            }
        }
    }
}
