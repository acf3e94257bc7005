/*
 * Keeps two composable lambdas as fields of a singleton object, so every reference gets the same
 * lambda instance instead of a new one per call site.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Shared composable lambdas: a loading label and a swipe-to-delete hint item. */
internal object CartComposables {
    /**
     * Shows ShopLabel at a fixed 64 dp square with the loading text, and takes no parameters.
     */
    val lambda_1: @Composable () -> Unit = { ShopLabel(Modifier.size(64.dp), "加载中") }

    /**
     * The LazyItemScope receiver lets this lambda serve as a lazy list item body; the hint spans
     * the full row, centred, with a 4 dp gap above.
     */
    val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Text(
            "左滑地址卡可删除",
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            color = ShopColors.ink4,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
        )
    }
}
