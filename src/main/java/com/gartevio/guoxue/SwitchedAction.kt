/*
 * A click handler that dispatches on switchingField to one of sixteen branches (0 to 14 plus
 * else). It casts first and second to whatever each branch needs. The branches cover privacy
 * consent with WeChat setup, cart select-all toggling, login-gated navigation, launching a
 * pull-to-refresh, list and detail navigation, order filter and back handling, and shifting a time
 * index. Constructor pairing must match the chosen branch, or the casts fail at click time.
 */
package com.gartevio.guoxue

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.ChoiceItem
import com.gartevio.guoxue.data.FeedEntry
import com.gartevio.guoxue.data.HistoryEntry
import com.gartevio.guoxue.data.ListEntry
import com.gartevio.guoxue.data.LockedEntry
import com.gartevio.guoxue.data.PrivacyAgreementStore
import com.gartevio.guoxue.data.TextItem
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.shop.MallCartItem
import com.gartevio.guoxue.ui.discover.PullRefreshSuspendLambda
import com.gartevio.guoxue.ui.exam.advanceIndex
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavController
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.order.OrderFilter
import com.gartevio.guoxue.ui.order.dispatchBack
import com.gartevio.guoxue.ui.paipan.shiftTime
import com.gartevio.guoxue.wechat.WeChatApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
internal class SwitchedAction(
    private val first: Any?,
    private val switchingField: Int,
    private val second: Any?,
) : () -> Unit {

    /**
     * This secondary constructor always selects case 14, with the index as first and the state as
     * second.
     */
    constructor(state: MutableState<Any?>, index: MutableIntState) : this(index, 14, state)

    override fun invoke() {
        when (this.switchingField) {
            0 -> {
                val context = this.first as Context
                // The agreement is stored before the SDK is initialized, so GuoxueApp's isAgreed
                // check can pass on later starts. The Boolean state in second then flips to true.
                PrivacyAgreementStore.markAgreed(context)
                WeChatApi.initApi(context.applicationContext)
                (this.second as MutableState<Boolean>).value = true
            }
            1 -> {
                val selectedIds = this.first as SnapshotStateList<Int>
                val selectedCount = selectedIds.size
                val items = this.second as SnapshotStateList<MallCartItem>
                val itemCount = items.size
                // Example: with 3 items and 2 selected, 2 ≠ 3, so the list is cleared and refilled
                // with all 3 ids. With 3 selected, the list is only cleared.
                selectedIds.clear()
                // 未全选时改为全选，已全选时清空
                if (selectedCount != itemCount) {
                    selectedIds.addAll(items.map { it.id })
                }
            }
            2 -> {
                val loggedIn = AuthStorage.isLoggedIn()
                val nav = this.first as NavController
                // Logged-out users are routed through nav.onLoginRequired instead of opening the
                // locked target.
                if (loggedIn) {
                    nav.navigate(NavDestination.LockedPage((this.second as LockedEntry).target))
                } else {
                    nav.onLoginRequired()
                }
            }
            // Launches the refresh lambda in the given scope; invoke returns without waiting for
            // it to finish.
            3 -> (this.first as CoroutineScope).launch(
                block = PullRefreshSuspendLambda(this.second as (Any?) -> Any?, null),
            )
            4 -> (this.first as (String) -> Any?).invoke((this.second as TextItem).text)
            5 -> {
                val index = this.first as MutableIntState
                advanceIndex(this.second as List<Any?>, index, index.intValue)
            }
            6 -> (this.first as NavController).navigate(
                NavDestination.Detail((this.second as ListEntry).id.toString()),
            )
            7 -> {
                (this.first as ExoPlayer).m(false)
                (this.second as MutableState<Boolean>).value = true
            }
            8 -> {
                // Only the first history entry is opened; an empty list does nothing.
                val entry = (this.first as List<HistoryEntry>).firstOrNull()
                if (entry != null) {
                    (this.second as NavController).navigate(NavDestination.EntryPage(entry.id, entry.title))
                }
            }
            9 -> (this.first as NavController).navigate(
                NavDestination.Detail((this.second as FeedEntry).id.toString()),
            )
            10 -> {
                val mode = this.second as LayoutMode
                val nav = this.first as NavController
                // Back dispatch for the current layout mode runs before the order home destination
                // is pushed.
                dispatchBack(mode, nav)
                nav.navigate(NavDestination.OrderHome)
            }
            11 -> (this.second as MutableState<OrderFilter>).value = this.first as OrderFilter
            12 -> (this.first as (ChoiceItem) -> Any?).invoke(this.second as ChoiceItem)
            13 -> {
                (this.first as (Any?) -> Any?).invoke(null)
                (this.second as MutableState<Boolean>).value = false
            }
            14 -> shiftTime(-1, this.first as MutableIntState, this.second as MutableState<Any?>)
            else -> if (!(this.second as MutableState<Boolean>).value) {
                (this.first as () -> Any?).invoke()
            }
        }
    }
}
