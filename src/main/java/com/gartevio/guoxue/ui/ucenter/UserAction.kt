/*
 * Defines the closed set of results for tapping a notice, so a when over UserAction can be
 * exhaustive without an else branch.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * 通知点击后要执行的动作:跳转路由、打开外链或不可点击。
 */
internal sealed interface UserAction {
    data class Route(val route: NavDestination) : UserAction
    data class OpenUrl(val url: String) : UserAction
    data object None : UserAction
}
