/*
 * Shows the project name from its state in an ArrowRowItem, passing it as text rather than value.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable

/**
 * 项目名行内容：[ArrowRowItem]。
 */
internal class ProjectNameContent(
    private val projectName: androidx.compose.runtime.MutableState<String>,
) {

    @Composable
    fun invoke() {
        ArrowRowItem(text = projectName.value)
    }
}
