/*
 * Draws a row with a caption followed by a ToggleRow, both driven by the zhenTaiyang boolean
 * state. The caption text is chosen from that state, so flipping the switch also changes the
 * explanation shown beside it.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.auth.AuthPageStateUpdater
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

/**
 * 真太阳时开关行内容：说明文字 + [ToggleRow]。
 */
internal class ZhenTaiyangToggle(
    private val density: DensityScale,
    private val zhenTaiyang: MutableState<Boolean>,
) {

    @Composable
    fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 说明文字
            val label = if (zhenTaiyang.value) "子时按校正后时刻判" else "子时按钟表时判"
            Text(
                text = label,
                color = AppColors.TextWeak,
                fontSize = density.scaleSp(12f),
                fontFamily = GxSansFamily,
            )
            // A fixed gap of 8, scaled by the DensityScale, separates the caption from the switch.
            Spacer(
                modifier = Modifier.width(density.scalePx(8)),
            )
            ToggleRow(
                value = zhenTaiyang.value,
                onToggle = remember { AuthPageStateUpdater(6, zhenTaiyang) },
            )
        }
    }
}
