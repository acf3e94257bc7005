/*
 * Renders the birth text as an arrow row, marked as placeholder while it still equals the fixed
 * prompt string.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable

private class BirthDisplayContent(
    private val birthDisplay: String,
) {
    @Composable operator fun invoke() {

        ArrowRowItem(
            birthDisplay,
            placeholder = birthDisplay == "请选择",
        )
    }
}
