/*
 * Draws the Mine tab from two sources. Cached login details in AuthStorage show at once, and fresh
 * profile and membership data are fetched when the tab enters composition. Each fetched value
 * replaces its cached fallback only when the call succeeds, so a failed call leaves the cached
 * name and avatar in place. The unread count follows NotifyCenter.total and is passed on every
 * time that flow emits.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.MemberMine
import com.gartevio.guoxue.data.MemberRepo
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions

/** 我的 tab：进入时刷新资料与会员状态，交给 UserCenterBody 绘制。 */
@Composable
fun MineTabContent(nav: NavActions) {
    var user by remember { mutableStateOf<UserInfo?>(null) }
    var mine by remember { mutableStateOf<MemberMine?>(null) }
    val unread by NotifyCenter.total.collectAsState()

    // Keyed on Unit, so both calls run once per entry into composition and not on recomposition.
    // The membership call starts only after the profile call has finished.
    LaunchedEffect(Unit) {
        AuthRepo.refreshUserInfo().takeIf { it.isSuccess }?.data?.let { user = it }
        MemberRepo.safeCall { MemberRepo.mine() }.takeIf { it.isSuccess }?.data?.let { mine = it }
    }

    val name = user?.user_name ?: AuthStorage.getUsername()
    // Any level other than "svip" or "vip", including a missing one, maps to no membership label
    // below.
    val level = mine?.level ?: "none"
    // detail prefers a non-blank signature, then the upgrade hint, and falls back to an empty
    // string.
    UserCenterBody(
        nav = nav,
        mode = LocalGxLayoutMode.current,
        name = name.ifBlank { "未设置昵称" },
        membership = when (level) { "svip" -> "SVIP"; "vip" -> "VIP"; else -> null },
        detail = user?.signature?.ifBlank { null } ?: mine?.upgrade_hint.orEmpty(),
        avatarUrl = (user?.avatar ?: AuthStorage.getAvatar()).ifBlank { null },
        unreadMessages = unread,
    )
}
