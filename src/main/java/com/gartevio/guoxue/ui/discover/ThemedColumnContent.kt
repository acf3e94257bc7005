/*
 * Lazy-list item showing a centered progress spinner in the primary color inside a full-width box.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

class ThemedColumnContent(
    private val theme: DensityScale)
{
    @Composable operator fun invoke(scope: LazyItemScope) {
        // The box modifier comes from scaled, given 40 and the DensityScale passed in, so the
        // spinner area follows that theme's scale.
        Box(modifier = scaled(40, theme, Modifier.fillMaxWidth()), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = AppColors.Primary) }
    }
}
