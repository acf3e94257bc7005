/*
 * Builds a click callback that removes the tapped favorite through removeFav, binding the shared
 * favorite list, favorite-answer pairs, loading flag, context and coroutine scope.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FavItem
import kotlinx.coroutines.CoroutineScope

private fun ItemClickHandler(s: MutableState<List<com.gartevio.guoxue.data.FavItem>>,
                                     c: MutableState<List<Pair<com.gartevio.guoxue.data.FavItem,List<com.gartevio.guoxue.data.QaAnswer>>>>,
                                     loading: MutableState<Boolean>, ctx: Context, scope: CoroutineScope): (FavItem) -> Unit = { t-> removeFav(s, c, loading, ctx, t, scope) }
