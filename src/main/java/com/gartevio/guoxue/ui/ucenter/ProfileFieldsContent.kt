package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.PageStateUpdater
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.shop.ShopNavAction2
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * Nickname and phone rows of the profile edit screen.
 */
fun ProfileFieldsContent(
    nav: NavActions,
    userState: MutableState<UserInfo?>,
    editingNickState: MutableState<Boolean>
): @Composable () -> Unit = {
    val user = userState.value
    val nickname = user?.userName ?: ""
    val displayNick = if (nickname.isBlank()) "未设置" else nickname
    SettingsItem(
        label = "昵称",
        value = displayNick,
        onClick = remember { PageStateUpdater(27, editingNickState) })

    val user1 = userState.value
    val phone = user1?.tel ?: ""
    val displayPhone = maskPhone(phone)
    SettingsItem(
        label = "手机号",
        value = displayPhone,
        false,
        onClick = remember(nav) { ShopNavAction2(nav, 18) })
}
