/*
 * Shows the group name state, read-only here, as an arrow row label.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 分组名那一格:显示当前分组名。
 */
@Composable
internal fun GroupNameContent(groupName: MutableState<String>) {

    ArrowRowItem(groupName.value)
}
