/*
 * Renders the invoice at a lazy-list index by passing it and the held Context to showInvoiceItem.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope

private class ItemRowContent(private val items: List<MallInvoice>, private val ctx: Context) {
    @androidx.compose.runtime.Composable
    operator fun LazyItemScope.invoke(index: Int) = showInvoiceItem(items[index], ctx)
}
