/*
 * Shared Compose fragments for the shop: a fixed-size searching label, a lazy-list footer that
 * reads as loading, and a lazy-list footer that marks the end of the list.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

public object ShopComposables {
    public val searchingLabel: @Composable () -> Unit = {
        ShopLabel(Modifier.size(64.dp), "搜索中")
    }
    /**
     * Both footers use the same full-width, 16dp-padded, centered box and differ only in text, in
     * colour (ink3 versus ink4) and in size (12sp versus 11sp).
     */
    public val loadingFooter: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp), Alignment.Center) {
            Text("加载中…", color = ShopColors.ink3, fontSize = 12.sp)
        }
    }
    public val endFooter: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp), Alignment.Center) {
            Text("— 到底了 —", color = ShopColors.ink4, fontSize = 11.sp)
        }
    }
}
