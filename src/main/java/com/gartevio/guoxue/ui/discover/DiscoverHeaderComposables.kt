package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Lazy-list item content closing the discover list. */
object DiscoverHeaderComposables {

    /**
     * Renders only the end-of-list footer, as the list's final item.
     */
    @JvmField
    var lambda1: @Composable LazyItemScope.() -> Unit = {
        endOfListFooter()
    }
}
