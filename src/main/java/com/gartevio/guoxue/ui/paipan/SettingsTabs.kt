/*
 * Draws the settings top bar. A full-width card-coloured box holds a back icon, two tab items and
 * a reset label, each placed by absolute offsets scaled through the design scale. The selected tab
 * index comes from the caller, and taps are reported back through onTab, onBack and onReset.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** 设置页顶栏：返回按钮、两个设置标签和重置按钮 */
@Composable
fun SettingsTabs(
    tab: Int,
    onTab: (Int) -> Unit,
    onBack: () -> Unit,
    onReset: () -> Unit
) {
    // Every size and font size below passes through this scale, so the whole bar grows or shrinks
    // together.
    val D = rememberDesignScale()
    // Children are not aligned, so each one starts at the top-left corner and its offset alone
    // decides its position.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(D.scalePx(50))
            .background(AppColors.Card)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_nav_back),
            contentDescription = "返回",
            modifier = Modifier
                .offset(D.scalePx(18), D.scalePx(12))
                .size(D.scalePx(22))
                .clickable(onClick = onBack),
            tint = AppColors.Ink
        )
        // The left tab is index 1 and is the only one given the badge flag. Clicking it reports 1
        // rather than toggling.
        SettingItem(
            "规则设置", tab == 1, D.scalePx(52), D.scalePx(68), true,
            onClick = { onTab(1) }
        )
        // The right tab maps to index 0, so tab == 0 highlights this one.
        SettingItem(
            "显示设置", tab == 0, D.scalePx(140), D.scalePx(68),
            onClick = { onTab(0) }
        )
        // The reset text sits at a fixed scaled x of 343 and simply forwards the click.
        Text(
            "重置",
            modifier = Modifier
                .offset(D.scalePx(343), D.scalePx(12))
                .clickable { onReset() },
            color = AppColors.Border,
            fontSize = D.scaleSp(13.5f),
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Renders one tab: a label over an underline, plus an optional badge. The y parameter is used as
 * the item's width, while the vertical offset is always a fixed 8 scaled units.
 */
@Composable
private fun SettingItem(
    name: String,
    selected: Boolean,
    x: Dp,
    y: Dp,
    isLeftTab: Boolean = false,
    onClick: () -> Unit
) {
    // Obtains its own scale instead of receiving the caller's.
    val D = rememberDesignScale()
    Box(
        modifier = Modifier
            .offset(x, D.scalePx(8))
            .width(y)
            .clickable { onClick() }
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                name,
                color = if (selected) AppColors.Ink else AppColors.TextSecondary,
                fontSize = D.scaleSp(17.0f),
                fontWeight = FontWeight.SemiBold
            )
            // A small gap separates the label from the underline.
            Spacer(Modifier.height(D.scalePx(4)))
            // 选中时显示与标签同宽的下划线
            Box(
                Modifier
                    .width(if (selected) y else D.scalePx(0))
                    .height(D.scalePx(2))
                    .background(AppColors.Border)
            )
        }
        // VIP 角标
        if (isLeftTab) {
            // Offset 64 to the right and 4 upward within the item box, so it overlaps the label's
            // upper-right area.
            Text(
                "VIP",
                modifier = Modifier
                    .offset(D.scalePx(64), -D.scalePx(4))
                    .clip(RoundedCornerShape(D.scalePx(5)))
                    .background(AppColors.Border)
                    .padding(horizontal = D.scalePx(4), vertical = D.scalePx(1)),
                color = Color.White,
                fontSize = D.scaleSp(8.0f),
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
