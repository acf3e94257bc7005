/*
 * Builds a single-line name field bound to the name state. Each edit is written straight back to
 * that state, which recomposes the field with the new text. The decoration box draws a faded hint
 * under the text while the state is empty. Font size and width both go through the density scaler.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

/**
 * 姓名输入框:单行、靠右对齐,字号和宽度随 density 缩放,光标用主色。
 */
internal class NameFieldContent(
    private val density: DensityScale,
    private val name: MutableState<String>,
) {

    /**
     * Composable, so it must be called from within composition, not from a plain callback.
     */
    @Composable
    fun invoke() {
        val nameStr = name.value
        val style = TextStyle(
            color = AppColors.Ink,
            fontSize = density.scaleSp(14.5f),
            fontFamily = GxSansFamily,
            textAlign = TextAlign.End,
        )
        val cur = AppColors.Primary
        // A fixed 180 before scaling; longer names scroll inside this width, since singleLine is
        // set.
        val nameMod = Modifier.width(density.scalePx(180))
        // Remembered per state object so the same change lambda is reused across recompositions;
        // the cast only fixes the lambda's function type.
        val onChange = remember(name) { { v: String -> name.value = v } as (String) -> Unit }
        BasicTextField(
            nameStr,
            onChange,
            nameMod,
            textStyle = style,
            singleLine = true,
            cursorBrush = SolidColor(cur),
            decorationBox = { innerTextField ->
                // 没填时在框里显示占位
                Box(contentAlignment = Alignment.CenterEnd) {
                    // Reads the state directly rather than nameStr; both hold the same value, and
                    // the hint shows only for an empty name.
                    if (name.value.isEmpty()) {
                        Text(
                            "请输入姓名",
                            style = TextStyle(
                                color = AppColors.Primary.copy(alpha = 0.6f),
                                fontSize = density.scaleSp(14.5f),
                                fontFamily = GxSansFamily,
                            ),
                        )
                    }
                    // Drawn after the hint, so the text and cursor sit on top of it in the same
                    // end-aligned box.
                    innerTextField()
                }
            },
        )
    }
}
