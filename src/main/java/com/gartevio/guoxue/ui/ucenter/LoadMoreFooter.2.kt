/*
 * Draws a tappable load-more row for a lazy list: it shows a small spinner while loadingMore is
 * true and a text label otherwise. The click handler for the whole row is a ShopActionContinuation
 * built from the paging state (loadingMore, hasMore, page, notices) and the coroutine scope. The
 * footer itself only reads loadingMore and leaves every other state change to that handler.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.NoticeItem
import com.gartevio.guoxue.shop.ShopActionContinuation
import com.gartevio.guoxue.ui.theme.AppColors
import androidx.compose.foundation.lazy.LazyItemScope
import kotlinx.coroutines.CoroutineScope

@Composable
private fun LazyItemScope.LoadMoreFooter(
    scope: CoroutineScope,
    loadingMore: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    page: MutableState<Int>,
    notices: MutableState<List<NoticeItem>>,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .clickable(onClick = remember(scope) { ShopActionContinuation(loadingMore, hasMore, page, notices, scope) }),
        contentAlignment = Alignment.Center,
    ) {
        if (loadingMore.value) {
            CircularProgressIndicator(
                Modifier.size(20.dp),
                color = AppColors.Primary,
                strokeWidth = 2.dp,
            )
        } else {
            Text("加载更多", color = AppColors.TextSecondary, fontSize = 13.sp)
        }
    }
}
