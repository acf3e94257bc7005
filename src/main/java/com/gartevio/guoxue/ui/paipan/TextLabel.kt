/*
 * Shows the given text as a label in GxSansFamily, with its 13sp size passed through
 * density.scaleSp.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

class TextLabel(
    private val density: DensityScale,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        Text(text = text, fontSize = density.scaleSp(13f), fontFamily = GxSansFamily)
    }
}
