/*
 * Callable object that wraps removeFav with fixed state holders and one favourite, so a remembered
 * instance can serve as FavCard's onRemove; each call still goes through removeFav's duplicate
 * guard.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import com.gartevio.guoxue.data.FavItem
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

class RemoveFavAction(private val removingIds: MutableState<Set<Int>>, private val favs: MutableState<List<FavItem>>, private val total: MutableState<Int>, private val context: Context, private val fav: FavItem, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        removeFav(removingIds, favs, total, context, fav, scope)
    }

}
