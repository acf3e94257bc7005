/*
 * Single-line, right-aligned name input bound to a shared string state. Each edit goes through a
 * remembered StateSetter, and the field's decoration comes from NameInputField, which receives the
 * same state plus the inner text field.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.ui.auth.StateSetter
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

/**
 * 命主姓名输入行：单行 BasicTextField，装饰由 [NameInputField] 绘制。
 */
internal class NameFieldContent(
    private val density: DensityScale,
    private val nameState: androidx.compose.runtime.MutableState<String>,
) {

    @Composable
    fun invoke() {
        val t = SolidColor(AppColors.Primary)
        val z = 180
        BasicTextField(
            value = nameState.value,
            onValueChange = remember { StateSetter(5, nameState) },
            modifier = Modifier.width(density.scalePx(z)),
            textStyle = TextStyle(
                color = AppColors.Ink,
                fontSize = density.scaleSp(14.5f),
                fontFamily = GxSansFamily,
                textAlign = TextAlign.End,
            ),
            singleLine = true,
            cursorBrush = t,
            decorationBox = { innerTextField -> NameInputField(density, nameState, innerTextField) },
        )
    }
}
