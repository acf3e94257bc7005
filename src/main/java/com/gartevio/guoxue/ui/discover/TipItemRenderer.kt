/*
 * Renders a fixed hint line as a lazy-list item in the secondary text color. Its padding, font
 * size and line height are all scaled through DensityScale.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.AppColors

internal class TipItemRenderer(
    private val density: DensityScale,
) {

    @Composable
    fun render(lazyItemScope: LazyItemScope) {
        // Top padding comes from scalePx(8), while both text sizes come from scaleSp, so each
        // value follows DensityScale's own conversion.
        Text(
            "\u70b9\u51fb\u4efb\u610f\u4e00\u6761\u5373\u53ef\u5207\u6362\u64ad\u653e,\u53ef\u968f\u65f6\u8fd4\u56de\u672c\u9875",
            modifier = Modifier.padding(top = density.scalePx(8)),
            color = AppColors.TextSecondary,
            fontSize = density.scaleSp(11.5),
            lineHeight = density.scaleSp(16),
        )
    }

}
