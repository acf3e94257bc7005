package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

/**
 * Name input decoration: shows a placeholder while the name is empty, then the field itself.
 */
@Composable
fun NameInputField(name: State<String>, scale: DensityScale, inner: @Composable () -> Unit) {
    Box(
        contentAlignment = Alignment.CenterEnd,
    ) {
        // The placeholder shows only while the name is empty, right-aligned like the field.
        if (name.value.isEmpty()) {
            Text("请输入姓名", color = PaipanColors.Placeholder, fontSize = scale.scaleSp(14.5f), fontFamily = GxSansFamily)
        }
        // The field is drawn after the placeholder, so it sits on top of it.
        inner()
    }
}
