/*
 * A single click handler whose behavior is chosen by the select code. Constructor arguments are
 * stored untyped and cast inside invoke to the types each branch expects. A mismatched pairing
 * therefore fails with ClassCastException only when the click happens.
 */
package com.gartevio.guoxue

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.shop.ShopCategory
import com.gartevio.guoxue.shop.selectCategory
import com.gartevio.guoxue.ui.nav.NavController
import com.gartevio.guoxue.ui.ucenter.markAllRead
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
internal class MultiAction(
    private val select: Int,
    private val state: MutableState<Any?>,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit {

    /**
     * Convenience form that fixes select to 0, the logout branch.
     */
    constructor(
        state: MutableState<Any?>,
        first: MutableState<Any?>,
        second: MutableState<Any?>,
    ) : this(0, state, first, second)

    /**
     * Argument order differs from the primary constructor: second comes first and select comes
     * last.
     */
    constructor(
        second: Any?,
        state: MutableState<Any?>,
        first: MutableState<Any?>,
        select: Int,
    ) : this(select, state, first, second)

    override fun invoke() {
        when (this.select) {
            // Clears auth storage and app state, sets state and first to false, and resets the
            // login flow to Idle.
            0 -> {
                AuthStorage.clear()
                resetAppState()
                this.state.value = false
                (this.first as MutableState<Any?>).value = false
                (this.second as MutableState<Any?>).value = LoginState.Idle
            }
            1 -> {
                // Outside the "list" view, this returns to it and clears first; when already on
                // the list, the NavController backs out instead.
                if (this.state.value != "list") {
                    this.state.value = "list"
                    (this.first as MutableState<Any?>).value = null
                } else {
                    (this.second as NavController).onBack()
                }
            }
            2 -> {
                val index = (this.second as MutableIntState).intValue
                val text = (this.state.value as String).trim()
                (this.first as (Int, String) -> Any?).invoke(index, text)
            }
            3 -> {
                // first() throws NoSuchElementException if the category list is empty.
                val categoryId = (this.first as List<ShopCategory>).first().id
                selectCategory(categoryId, this.state, this.second as NavController)
            }
            else -> markAllRead(
                this.second as CoroutineScope,
                this.state,
                this.first as MutableState<Any?>,
            )
        }
    }
}
