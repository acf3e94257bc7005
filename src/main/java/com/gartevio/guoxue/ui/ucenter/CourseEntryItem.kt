/*
 * Shows the course app as a fixed AppCard marked current: a primary outline, the "当前" badge, a
 * letter tile on the primary colour and no tap action.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
internal fun LazyItemScope.CourseEntryItem(theme: DensityScale) {
    AppCard(
        theme = theme, title = "德", color = AppColors.Primary, sub = null, name = "明德书院",
        desc = "线上课程 · 易经/风水/八字/奇门", enabled = true,
        onOpen = null
    )
}
