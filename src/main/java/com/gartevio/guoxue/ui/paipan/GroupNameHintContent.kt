/*
 * Decorates a text field. While the typed name is empty it draws a grey hint sized by the density
 * scale, and it always draws the inner field afterwards.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

/** 新建分组输入框的装饰：输入为空时先画提示文字，再画输入区域。 */
@Composable
internal fun GroupNameHintContent(d: DensityScale, newName: MutableState<String>, inner: @Composable () -> Unit) {
    // Reading newName.value here makes the hint disappear on the next recomposition once a
    // character is typed.
    if (newName.value.isEmpty()) {
        Text(
            "新建分组,如:事业占",
            fontFamily = GxSansFamily,
            fontSize = d.scaleSp(13.5f),
            color = Color(0xFFA89E8C),
        )
    }
    inner()
}
