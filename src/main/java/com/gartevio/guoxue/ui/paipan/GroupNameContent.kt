/*
 * Shows the current group name from its state in an ArrowRowItem, recomposing whenever that state
 * changes.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable

/**
 * 分组名行内容：[ArrowRowItem]。
 */
internal class GroupNameContent(
    private val groupName: androidx.compose.runtime.MutableState<String>,
) {

    @Composable
    fun invoke() {
        ArrowRowItem(value = groupName.value)
    }
}
