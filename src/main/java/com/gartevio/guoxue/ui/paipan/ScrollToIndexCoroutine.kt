/*
 * Jumps the list to item idx without animation; it suspends, so call it from a coroutine.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToIndexCoroutine(listState: LazyListState, idx: Int) {
    listState.scrollToItem(idx)
}
