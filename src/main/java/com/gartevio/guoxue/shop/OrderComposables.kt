/*
 * Keeps a loading row and two invoice status labels as stored composable lambdas. The labels have
 * a LazyItemScope receiver, so they can be passed directly as lazy-list item content.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object OrderComposables {

    val loadingPlaceholder: @Composable () -> Unit = {
        ShopLabel(
            Modifier.height(64.dp),
            "加载中",
        )
    }

    val pendingInvoiceLabel: @Composable LazyItemScope.() -> Unit = {
        showNote("待开票")
    }

    val issuedInvoiceLabel: @Composable LazyItemScope.() -> Unit = {
        showNote("已开具")
    }
}
