/*
 * Holds two composable lambdas, built once, for loading states: a 64 dp tall shop label and a
 * full-width, centered loading row with 16 dp padding.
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

internal object LoadingStateComposables {

    val lambda1: @Composable () -> Unit = {
        ShopLabel(Modifier.height(64.dp), "加载中")
    }

    /**
     * The LazyItemScope receiver means this lambda can only be used as lazy list item content.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            Text("加载中…", color = ShopColors.ink3, fontSize = 12.sp)
        }
    }
}
