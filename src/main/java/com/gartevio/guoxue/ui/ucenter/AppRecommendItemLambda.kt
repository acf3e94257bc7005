/*
 * Shows a primary-colored circular progress indicator centered in a full-width row padded 30dp
 * above and below, typed as lazy-list item content.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors

internal val AppRecommendItemLambda: @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth().padding(vertical = 30.dp), contentAlignment = Alignment.Center) {
        // No progress value is passed, so the indicator spins indefinitely while the item is on
        // screen.
        CircularProgressIndicator(color = AppColors.Primary)
    }
}
