package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.share.ShareActionTask
import com.gartevio.guoxue.ui.nav.NavActions

class DiscoverLiveItem(
    private val live: MingshiItem,
    private val nav: NavActions
) {
    @Composable
    operator fun invoke() {
        // Because remember is keyed on nav and live, the action is rebuilt only when either of
        // them changes.
        LiveCard(live = live, action = remember(nav, live) { ShareActionTask(nav, 5, live) })
    }
}
