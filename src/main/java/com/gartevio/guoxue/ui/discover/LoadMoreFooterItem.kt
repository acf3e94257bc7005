/*
 * A lazy-list item that draws LoadMoreFooter from two Booleans fixed at construction, so new
 * values need a new instance.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class LoadMoreFooterItem(
    private val loadingMore: Boolean,
    private val endReached: Boolean,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) { LoadMoreFooter(loadingMore, endReached, null) }
}
