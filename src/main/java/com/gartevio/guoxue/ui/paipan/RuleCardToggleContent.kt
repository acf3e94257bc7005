/*
 * Maps a boolean state onto a two-option selector. True shows index 0 as selected and false shows
 * index 1; choosing index 0 sets the state to true, and any other index sets it to false.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** 「真太阳时」开关卡内容：开启 / 关闭两项单选。 */
@Composable
private fun RuleCardToggleContent(onState: MutableState<Boolean>) {
    PaipanComposables.SelectableOptions(title = "真太阳时", subtitle = "按出生经度校正时辰", options = listOf("开启", "关闭"), selectedIndex = if (onState.value) 0 else 1, onSelect = { i -> onState.value = i == 0 })
}
