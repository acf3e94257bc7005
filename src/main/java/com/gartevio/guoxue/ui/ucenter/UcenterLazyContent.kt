/*
 * Packages the profile screen's state holders and navigation into a function object that fills a
 * LazyListScope with five items. Because it implements Function1, it can be passed wherever a
 * LazyListScope receiver lambda is expected.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

// LazyColumn 的内容:依次放入五个条目
class UcenterLazyContent(
    val theme: DensityScale,
    val navigator: NavActions,
    val avatarState: MutableState<String>,
    val nicknameState: MutableState<String>,
    val title: String,
    val levelState: MutableState<String>,
    val balanceState: MutableState<String>,
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    /**
     * The call order here is the display order. No item is given a key, so each item is identified
     * by its position.
     */
    override fun invoke(lazyListScope: androidx.compose.foundation.lazy.LazyListScope) {
        // The state holders themselves are passed instead of their current values, so the item
        // content reads them.
        lazyListScope.item { MineLoggedInItemsContent(theme, navigator, avatarState, nicknameState, title, levelState) }
        lazyListScope.item { MineOrderShortcutsContent(theme, navigator) }
        lazyListScope.item { MineSettingsListContent(theme, navigator, balanceState) }
        lazyListScope.item { MineKnowledgeListContent(theme, navigator) }
        lazyListScope.item { MineSpacerContent(theme) }
    }
}
