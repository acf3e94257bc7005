/*
 * Holds three composable lambdas, built once, for list loading and end states. The first is a 64
 * dp tall shop label. The other two are full-width, centered rows with 16 dp padding for use as
 * lazy list items. One shows a loading text, and the other shows an end-of-list marker.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object ListFooterComposables {

    val lambda1: @Composable () -> Unit = {
        ShopLabel(Modifier.height(64.dp), "加载中")
    }

    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            Text("加载中…", color = ShopColors.ink3, fontSize = 12.sp)
        }
    }

    /**
     * This row differs from the loading row only in its text, the ink4 color and the 11 sp size.
     */
    val lambda3: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            Text("— 到底了 —", color = ShopColors.ink4, fontSize = 11.sp)
        }
    }
}
