/*
 * Packs several button actions into one no-argument function object, and mode picks the branch
 * invoke runs on three untyped slots. The branches cover sending the selected cart items to order
 * confirmation, handling back, passing a string to a callback and then clearing a flag, saving a
 * custom note, and marking all as read.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.LifeAspect
import com.gartevio.guoxue.ui.exam.handleBack
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.ucenter.markAllRead
import kotlinx.coroutines.CoroutineScope

class ShopSubmitLambda : () -> Unit {

    val mode: Int

    val first: Any?

    val second: Any?

    val third: Any?

    constructor(
        first: NavActions,
        second: MutableState<*>,
        third: MutableState<*>,
    ) {
        mode = 1
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The parameters come as second, third, first and then mode, which differs from the slot
     * order.
     */
    constructor(
        second: Any?,
        third: Any?,
        first: Any?,
        mode: Int,
    ) {
        this.mode = mode
        this.second = second
        this.third = third
        this.first = first
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                val selected = second as SnapshotStateList<*>
                if (selected.isEmpty()) {
                    showToast(third as Context, "请选择商品")
                } else {
                    // The selected entries are joined with commas, so [3, 7] becomes "3,7"; both
                    // session fields are written before the confirm screen is pushed.
                    ShopSession.orderCartIds = selected.joinToString(",")
                    ShopSession.orderSource = 0
                    (first as NavActions).push(NavDestination.ShopOrderConfirm)
                }
                return
            }

            1 -> {
                handleBack(first as NavActions, second as MutableState<*>, third as MutableState<*>)
                return
            }

            2 -> {
                (second as (String) -> Unit).invoke(third as String)
                (first as MutableState<Boolean>).value = false
                return
            }

            3 -> {
                val input = third as MutableState<String>
                val value = input.value
                val type = second as LifeAspect
                val note = value.trim()
                // Only store a non-blank note that is neither a default nor already saved.
                if (note.length != 0 && !(type.defaults + BaziNotesStore.notes(type)).contains(note)) {
                    BaziNotesStore.saveNotes(type, BaziNotesStore.notes(type) + note)
                }
                // The input is cleared and the shown list is reloaded from the store even when
                // nothing was saved, such as for a blank entry or a duplicate; an entry of "  tea
                // " is stored as "tea".
                input.value = ""
                (first as MutableState<List<String>>).value = BaziNotesStore.notes(type)
                return
            }

            else -> {
                markAllRead(second as CoroutineScope, third as MutableState<*>, first as MutableState<*>)
            }
        }
    }
}
