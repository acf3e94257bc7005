/*
 * Shows a ToggleRow bound to the wanZishi boolean state, with one remembered AuthStateUpdater as
 * its toggle handler across recompositions.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.auth.AuthStateUpdater

/**
 * 晚子时开关行内容：[ToggleRow]。
 */
internal class WanZishiToggle(
    private val wanZishi: androidx.compose.runtime.MutableState<Boolean>,
) {

    @Composable
    fun invoke() {
        ToggleRow(
            value = wanZishi.value,
            onToggle = remember { AuthStateUpdater(5, wanZishi) },
        )
    }
}
