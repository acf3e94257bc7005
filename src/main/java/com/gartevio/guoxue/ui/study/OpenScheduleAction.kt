/*
 * Binds one live schedule entry to navigation, so calling it selects that entry's Learn
 * destination.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class OpenScheduleAction(
    private val nav: NavActions,
    private val liveItem: LiveScheduleItem
) : () -> Unit {
    override fun invoke() {
        // task_id is passed first and plan_id second.
        nav.select(NavDestination.Learn(liveItem.task_id, liveItem.plan_id))
    }
}
