/*
 * Builds the shop's overflow menu entries, and each one closes the menu and then either opens its
 * page or sends the user to login. The class holds the navigation actions and the open flag. Its
 * composable invoke emits five items, and all of them go through the shared handleMenuClick with a
 * different destination.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.course.toLogin
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * 下拉菜单内容（购物车、我的订单、地址管理、我的发票、我的权益）。
 * 点击任一菜单项时先关闭下拉并检查登录状态：已登录 → push 对应页面；未登录 → presentModal()。
 */
class ShopDropdownMenu(
    private val nav: NavActions,
    private val menuOpen: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        ShopDropdownMenuItem("🛒", "购物车") {
            handleMenuClick(nav, menuOpen, NavDestination.ShopCart)
        }
        ShopDropdownMenuItem("📋", "我的订单") {
            handleMenuClick(nav, menuOpen, NavDestination.ShopOrders)
        }
        ShopDropdownMenuItem("📍", "地址管理") {
            handleMenuClick(nav, menuOpen, NavDestination.ShopAddressList)
        }
        ShopDropdownMenuItem("🧾", "我的发票") {
            handleMenuClick(nav, menuOpen, NavDestination.ShopInvoice)
        }
        ShopDropdownMenuItem("🎟", "我的权益") {
            handleMenuClick(nav, menuOpen, NavDestination.Member)
        }
    }

    companion object {
        /** 点击菜单项：先关闭下拉，再根据 AuthStorage.isLoggedIn() 决定 push 还是 presentModal。 */
        fun handleMenuClick(
            nav: NavActions,
            menuOpen: MutableState<Boolean>,
            destination: NavDestination,
        ) {
            // Closing first means the menu is dismissed on both the logged-in and the logged-out
            // path.
            menuOpen.value = false
            // Login is checked on each click, not at composition, so a login finished in the
            // meantime takes effect on the next tap.
            if (AuthStorage.isLoggedIn()) {
                nav.push(destination)
            } else {
                // The chosen destination is not passed to toLogin here.
                nav.toLogin()
            }
        }
    }
}

/** 下拉菜单的一项：图标 + 文字。 */
@Composable
fun ShopDropdownMenuItem(icon: String, label: String, onClick: () -> Unit) {
    DropdownMenuItem(text = { Text("$icon  $label", color = ShopColors.ink, fontSize = 14.sp) }, onClick = onClick)
}
