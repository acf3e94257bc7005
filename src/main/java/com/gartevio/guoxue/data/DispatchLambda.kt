/*
 * Packs several UI callbacks into one function object, where kind chooses the branch and first and
 * second carry the captured values. Each branch casts first, second and arg to the types it
 * expects, so a kind paired with the wrong values throws ClassCastException at call time. Every
 * branch returns Unit except kind 4, which returns the result of ControllerReleaseEffect. Any kind
 * outside 0 to 6 falls through to the font-level branch.
 */
package com.gartevio.guoxue.data

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.aliyun.im.AliVCIMInterface
import com.aliyun.im.interaction.ImLeaveGroupReq
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.book.AllCategoryItem
import com.gartevio.guoxue.ui.book.CategoryItemContent
import com.gartevio.guoxue.ui.book.ShelfChipItem
import com.gartevio.guoxue.ui.discover.TeacherEntry
import com.gartevio.guoxue.ui.discover.openCourse
import com.gartevio.guoxue.ui.learn.ControllerReleaseEffect
import com.gartevio.guoxue.ui.learn.PlayerControls
import com.gartevio.guoxue.ui.live.LiveListItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.OrderOptions
import com.gartevio.guoxue.ui.theme.DensityScale

/** 多个界面回调合并为一个函数对象，按 kind 分派 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(val first: Any?, val kind: Int, val second: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 leaves the group whose id is second and runs arg, wrapped in
                // LiveChatClient.LeaveGroup.Callback, when the leave call reports back.
                val onLeft = arg as () -> Unit
                (first as AliVCIMInterface).groupManager
                    .leaveGroup(ImLeaveGroupReq(second as String), LiveChatClient.LeaveGroup.Callback(onLeft))
                Unit
            }
            1 -> {
                // Kind 1 fills a lazy list in a fixed order: the all-categories item first, then
                // one item per category, then the shelf chip last and only when logged in.
                val scope = arg as LazyListScope
                val selected = first as MutableIntState
                scope.item { AllCategoryItem(selected) }
                val categories = (second as MutableState<*>).value as List<Any?>
                // Lazy list keys must be unique, so two categories that map to the same key make
                // Compose throw.
                scope.items(categories, key = V2.d_2(3) as (Any?) -> Any) { category ->
                    CategoryItemContent(category, selected)
                }
                if (AuthStorage.isLoggedIn()) {
                    scope.item { ShelfChipItem(selected) }
                }
                Unit
            }
            2 -> {
                // Kind 2 stores the chosen index and clears the second state; choosing 2 sets
                // first to 2 and second to null.
                val index = arg as Int
                (first as MutableState<Int?>).value = index
                (second as MutableState<Any?>).value = null
                Unit
            }
            3 -> {
                val course = arg as TeacherCourse
                val profile = (second as TeacherEntry).profile
                openCourse(first as NavActions, profile, course)
                Unit
            }
            4 -> {
                // Kind 4 passes the controls to the attach callback at once, then builds the
                // release effect from that same callback.
                val controls = second as PlayerControls
                val onAttach = first as (PlayerControls) -> Unit
                onAttach(controls)
                ControllerReleaseEffect(onAttach)
            }
            5 -> {
                val scope = arg as LazyListScope
                // Kind 5 lists the entries from first, takes its keys from KeySelectorLambda(6),
                // and renders each entry with the density scale from second.
                val keySelector = KeySelectorLambda(6) as (Any?) -> Any
                val entries = first as List<Any?>
                val scale = second as DensityScale
                scope.items(entries, key = keySelector) { entry ->
                    LiveListItem(entry, scale)
                }
                Unit
            }
            6 -> {
                // Kind 6 forwards the option's key together with the new checked value to the
                // two-argument callback in first.
                val checked = arg as Boolean
                val key = (second as OrderOptions.Option).key
                (first as (String, Boolean) -> Unit)(key, checked)
                Unit
            }
            else -> {
                // Any other kind updates the state and saves the level under "font_level"; apply()
                // writes to disk in the background, so level 3 shows at once and is stored later.
                val level = arg as Int
                (second as MutableState<Int>).value = level
                (first as SharedPreferences).edit().putInt("font_level", level).apply()
                Unit
            }
        }
    }
}
