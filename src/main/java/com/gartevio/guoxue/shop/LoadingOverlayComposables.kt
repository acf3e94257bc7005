/*
 * Holds a reusable composable lambda that shows a 64dp-tall ShopLabel reading 加载中 as a loading
 * placeholder.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object LoadingOverlayComposables {
    val loadingOverlay = @Composable {
        ShopLabel(Modifier.height(64.dp), "加载中")
    }
}
