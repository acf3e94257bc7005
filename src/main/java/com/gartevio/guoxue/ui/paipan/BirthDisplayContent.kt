/*
 * Renders the birth summary row as an ArrowRowItem, styled as a placeholder only when the text
 * exactly equals the prompt.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable

/**
 * 本命时段行内容：[ArrowRowItem] —— 显示生辰概要或"请选择"占位。
 */
internal class BirthDisplayContent(
    private val birthDisplay: String,
) {

    @Composable
    fun invoke() {
        ArrowRowItem(
            value = birthDisplay,
            isPlaceholder = birthDisplay == "请选择",
        )
    }
}
