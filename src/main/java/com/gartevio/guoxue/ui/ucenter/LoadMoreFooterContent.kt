/*
 * Draws the last row of the history list as one of three things: a spinner while a page loads, a
 * "加载更多 ›" link while fewer items are held than the total, or a "清空学习历史" link once all are loaded.
 * It takes the screen's state holders rather than plain values, so it recomposes as they change,
 * and the clear link sets the flag that opens the screen's dialog.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
internal fun LoadMoreFooterContent(
    scale: DensityScale,
    loadingMore: MutableState<Boolean>,
    items: MutableState<List<HistoryItem>>,
    total: MutableIntState,
    showClear: MutableState<Boolean>,
    onLoadMore: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth().height(
            scale.scalePx(42)
        ),
        contentAlignment = Alignment.Center
    ) {
        // The spinner is checked first, so while a request runs the footer shows no link.
        if (loadingMore.value) {
            CircularProgressIndicator(modifier = Modifier.size(scale.scalePx(18)), color = AppColors.Primary)
        } else if (items.value.size < total.intValue) {
            Text(
                "加载更多 ›",
                modifier = Modifier.clickable(onClick = onLoadMore),
                color = AppColors.TextWeak,
                fontSize = scale.scaleSp(12)
            )
        } else {
            Text(
                "清空学习历史",
                modifier = Modifier.clickable { showClear.value = true },
                color = AppColors.TextWeak,
                fontSize = scale.scaleSp(12)
            )
        }
    }
}
