/*
 * Defines Compose content lambdas for loading and spacing as top-level values, so each is created
 * once and the same instance is reused on every composition.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private val loadingContent: @Composable (() -> Unit) = {
    ShopLabel(
        Modifier.height(64.dp),
        "加载中",
    )
}
/**
 * The LazyItemScope receiver lets this be passed directly as item content in a lazy list; the Box
 * fills the row width and centres the 12sp label.
 */
private val loadingItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            "加载中…",
            color = ShopColors.ink3,
            fontSize = 12.sp,
        )
    }
}
/**
 * Adds a fixed 20dp vertical gap as a lazy list item.
 */
private val dividerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}
