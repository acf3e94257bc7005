/*
 * Shows a full-width row, padded 24dp above and below, with centered small secondary-colored text
 * saying there are no more app recommendations.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

/**
 * The LazyItemScope receiver lets a lazy list use it directly as an item's content block.
 */
internal val AppRecommendEmptyLambda: @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth().padding(vertical = 24.dp), contentAlignment = Alignment.Center) {
        Text(text = "暂无更多应用推荐", color = AppColors.TextSecondary, fontSize = 13.sp)
    }
}
