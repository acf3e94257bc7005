/*
 * Returns a wrapper lambda that shows a grey placeholder hint ahead of the inner content whenever
 * the panel title state is empty.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.DensityScale

/** 面板标题为空时，在输入内容前显示占位提示 */
fun panelContent(
    theme: DensityScale,
    panelTitle: MutableState<String>
): @Composable (@Composable () -> Unit) -> Unit = { inner ->
    if (panelTitle.value.isEmpty()) {
        // Reading panelTitle.value here lets the hint appear or vanish on recomposition when the
        // title changes.
        Text(
            "默认为占事",
            color = Color(0xFFA89E8C),
            fontSize = theme.scaleSp(12.5f),
            fontFamily = GxSansFamily
        )
    }
    inner()
}
