package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily

// Shows a styled placeholder while the value is empty, then the inner field.
@Composable
fun PlaceholderTextField(
    value: String,
    density: DensityScale,
    placeholder: String,
    inner: @Composable () -> Unit
) {
    // The placeholder appears only while value is empty; inner is always emitted afterwards, so
    // the field stays present either way.
    if (value.isEmpty()) {
        Text(
            text = placeholder,
            color = Color(0xFFA89E8C),
            fontSize = density.scaleSp(16),
            fontFamily = GxSerifFamily
        )
    }
    inner()
}
