/*
 * Adds two icon buttons to the owner bar row: one flips the shared hideIdentity state, whose
 * current value also picks its label, and one opens the edit screen with the chart parameters.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.ui.nav.NavActions

/** 命主信息栏操作：隐藏/显示姓名、修改命主信息 */
@Composable
fun RowScope.OwnerBarContent(
    nav: NavActions,
    params: BaziParams,
    liunian: MutableIntState,
    hideIdentity: MutableState<Boolean>,
) {
    IconLabelButton(
        R.drawable.ic_bazi_eye,
        if (hideIdentity.value) "显示姓名" else "隐藏姓名",
        onClick = { hideIdentity.value = !hideIdentity.value },
    )
    // liunian.intValue is read at tap time, so the edit screen gets the year selected at that
    // moment.
    IconLabelButton(
        R.drawable.ic_bazi_edit,
        "修改命主信息",
        onClick = { nav.toPaipanEdit(params, liunian.intValue) },
    )
}
