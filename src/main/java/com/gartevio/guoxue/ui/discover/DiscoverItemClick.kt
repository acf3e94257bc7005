package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.BannerItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * Opens the live room for "live" items, otherwise the free player.
 */
internal class DiscoverItemClick(
    private val v: BannerItem,
    private val nav: NavActions,
) : () -> Unit {

    override fun invoke() {
        // Only the exact kind "live" opens the live room; every other kind opens the free player
        // with the same target.
        nav.push(if (v.kind == "live") NavDestination.LiveRoom(v.target) else NavDestination.FreePlay(v.target))
    }
}
