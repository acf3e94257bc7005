/*
 * Holds one loading placeholder lambda; being private, it does not clash with the same-named value
 * in ShopListSingletons.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val loadingContent: @Composable (() -> Unit) = {
    ShopLabel(
        Modifier.height(64.dp),
        "加载中",
    )
}
