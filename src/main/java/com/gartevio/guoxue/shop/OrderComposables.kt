package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Kept as vals so the same lambda instances are reused on every composition.
 */
object OrderComposables {

    val loadingPlaceholder: @Composable () -> Unit = {
        ShopLabel(
            androidx.compose.foundation.layout.h_2.m(Modifier, 64),
            "加载中",
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed straight as item content.
     */
    val pendingInvoiceLabel: @Composable LazyItemScope.() -> Unit = {
        showNote("待开票")
    }

    val issuedInvoiceLabel: @Composable LazyItemScope.() -> Unit = {
        showNote("已开具")
    }
}
