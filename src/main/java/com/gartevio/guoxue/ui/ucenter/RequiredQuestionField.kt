package com.gartevio.guoxue.ui.ucenter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
private fun RequiredQuestionField(density: DensityScale) {
    // The font size goes through density.scaleSp, so it follows DensityScale.
    Text("问题(必填)", fontSize = density.scaleSp(12))
}
