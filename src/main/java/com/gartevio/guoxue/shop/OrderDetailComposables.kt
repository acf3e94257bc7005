/*
 * Groups two composable lambdas: a 64dp-tall ShopLabel placeholder that matches
 * LoadingOverlayComposables.loadingOverlay, and a fixed-text banner in ShopColors.ink3 at 13sp.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ========== Composable lambdas ==========

internal object OrderDetailComposables {
    val loadingText = @Composable {
        ShopLabel(Modifier.height(64.dp), "加载中")
    }
    val expressBanner = @Composable {
        Text("顺丰速运", color = ShopColors.ink3, fontSize = 13.sp)
    }
}
