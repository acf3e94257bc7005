/*
 * Renders the live section's header with an "all" link, and it is added only when at least one
 * live exists.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.shop.ShopStateEffect
import com.gartevio.guoxue.ui.nav.NavActions

class LiveSectionHeaderItem(
    private val nav: NavActions,
    private val ovRows: List<HomeLive>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The callback is rebuilt only when nav or ovRows changes, and it captures the rows it
        // received.
        val onMore = remember(nav, ovRows) { ShopStateEffect(nav, 5, ovRows) }
        SectionHeader(
            "示例直播",
            "全部 ›",
            onMore
        )
    }
}
