/*
 * Shows the fixed label "不限" in GxSansFamily at 13sp, scaled through density.scaleSp, the same
 * size and font TextLabel uses.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

class UnlimitedLabel(private val density: DensityScale) {
    @Composable
    operator fun invoke() {
        Text(
            text = "不限",
            fontFamily = GxSansFamily,
            fontSize = density.scaleSp(13f)
        )
    }
}
