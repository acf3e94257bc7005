/*
 * Chooses what the navigation host shows: a pushed route when present, otherwise the current tab's
 * content. Routes in a fixed set fill the available space directly. Every other route sits in a
 * full-size box, aligned to the top centre and limited to 780dp wide. The LayoutMetrics value is
 * passed only to tab content.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class NavRouteContent(
    private val route: NavDestination?,
    private val nav: NavController,
    private val tab: NavTab,
    private val metrics: LayoutMetrics,
) {
    @Composable
    operator fun invoke() {
        // A null route means nothing is pushed, so the tab is shown instead.
        if (route != null) {
            // These routes are shown as they are; all others are centered at the top
            // and capped at 780dp wide.
            val globalFit = route is NavDestination.CourseList ||
                route == NavDestination.OrderList || route == NavDestination.Coupon ||
                route is NavDestination.Learn || route is NavDestination.Redo ||
                route is NavDestination.Classroom ||
                route is NavDestination.Exam || route == NavDestination.Certificate ||
                route == NavDestination.Note || route == NavDestination.Free ||
                route is NavDestination.TeacherDetail || route == NavDestination.Search ||
                route == NavDestination.Fav || route is NavDestination.DiscoverPlay ||
                route is NavDestination.MingshiPlay || route is NavDestination.FreePlay ||
                route is NavDestination.LiveRoom || route is NavDestination.Buy ||
                route == NavDestination.Member || route == NavDestination.SettingsHelp ||
                route == NavDestination.Account ||
                route == NavDestination.About || route == NavDestination.ProfileEdit ||
                route == NavDestination.ResetPwd || route == NavDestination.ChangePhone ||
                route == NavDestination.LiveSchedule || route == NavDestination.History ||
                route == NavDestination.MistakeBook || route == NavDestination.MyQa
            // Membership uses 'is' to match any instance of a destination type and '==' to match
            // one exact value; any destination missing from this list gets the 780dp cap.
            if (globalFit) {
                GxRouteContent(route, nav)
            } else {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                    // fillMaxWidth after widthIn makes the content take the full width up to
                    // 780dp. For example, 1000dp available gives a centred 780dp column, and 600dp
                    // available gives 600dp.
                    Box(Modifier.widthIn(max = 780.dp).fillMaxWidth()) { GxRouteContent(route, nav) }
                }
            }
        } else {
            GxTabContent(tab, nav, metrics)
        }
    }
}
