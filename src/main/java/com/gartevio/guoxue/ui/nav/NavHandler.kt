/*
 * A function object whose kind decides how it reads its argument. Kind 0 casts the argument to
 * NotifyBannerState, clears the banner, then opens customer-service chat for CS banners or pushes
 * Notice otherwise. Every other kind casts it to OrderItem and pushes CourseDetail for its course
 * set id. An argument of the wrong type throws ClassCastException.
 */
package com.gartevio.guoxue.ui.nav

import com.gartevio.guoxue.data.BannerTargetType
import com.gartevio.guoxue.data.NotifyBannerState
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.ui.cs.CsChatState

class NavHandler(private val navActions: NavActions, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val b = p as NotifyBannerState
                NotifyCenter.clearBanner()
                if (b.kind == BannerTargetType.CS) CsChatState.openWithSource("app:banner") else navActions.push(NavDestination.Notice)
            }
            else -> {
                val order = p as OrderItem
                navActions.push(NavDestination.CourseDetail(order.course_set_id.toString()))
            }
        }
    }
}
