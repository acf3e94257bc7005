/*
 * Footer item for a lazy list that asks for more entries. It is a full-width 42dp box that calls
 * onLoadMore when tapped. While loadingMore is true it shows an 18dp spinner in the center;
 * otherwise it shows a text prompt.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

/** 加载更多。 */
internal class LoadMoreFooter(
    private val onLoadMore: () -> Unit,
    private val loadingMore: Boolean,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The click handler does not check loadingMore, so a tap while the spinner is showing
        // still calls onLoadMore.
        Box(
            Modifier
                .fillMaxWidth()
                .height(42.dp)
                .clickable { onLoadMore() },
            contentAlignment = Alignment.Center,
        ) {
            if (loadingMore) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = AppColors.Primary,
                )
            } else {
                Text("加载更多 ›", color = AppColors.TextWeak, fontSize = 12.sp)
            }
        }
    }
}
