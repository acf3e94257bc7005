/*
 * Provides a fixed 10dp vertical spacer as item content. Because it extends LazyItemScope, it can
 * only be called inside a lazy list item block.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object UcenterComposables {

    /** 列表条目间的 10dp 间距 */
    @Composable
    fun androidx.compose.foundation.lazy.LazyItemScope.SpacerItemContent() {
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.height(10.dp)
        )
    }
}
