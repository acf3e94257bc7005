/*
 * Footer row for a paged list. It shows a small spinner while more items load, or an end-of-list
 * message once nothing remains. Both flags are read from MutableState, so the footer recomposes
 * when either one changes.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

internal class LoadMoreFooter(
    private val loadingMore: MutableState<Boolean>,
    private val endReached: MutableState<Boolean>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // loadingMore is checked first, so the spinner wins when both flags are true. If
            // neither flag is set, the box stays empty but still takes its 16dp vertical padding.
            when {
                loadingMore.value -> {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppColors.Primary)
                }
                endReached.value -> {
                    Text(text = "没有更多了", color = AppColors.TextSecondary, fontSize = 12.sp)
                }
            }
        }
    }
}
