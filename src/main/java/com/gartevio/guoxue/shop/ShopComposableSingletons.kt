/*
 * Holds three fixed composable lambdas for the shop's lazy lists: an empty-goods hint, a
 * placeholder item and a loading hint. As object properties they are built once, so every use
 * shares the same lambda instance.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ShopComposableSingletons {
    val emptyGoods: @Composable (LazyItemScope.() -> Unit) = @Composable {
        EmptyHint("暂无精选好物")
    }
    val placeholderItem: @Composable (LazyItemScope.() -> Unit) = @Composable {
        ShopPlaceholder()
    }
    val loadingText: @Composable (() -> Unit) = {
        LoadingHint(text = "加载中", modifier = androidx.compose.foundation.layout.h_2.m(Modifier, 64f))
    }
}
