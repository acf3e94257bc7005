/*
 * Compose controls for the player: a translucent rounded pill button and two popup pickers built
 * on it, one over PlayQuality entries and one over SPEED_LEVELS. Each picker keeps its own open
 * flag, shows a Popup while the flag is set, and clears it on a pick or a dismiss request. The
 * pickers do not store the selection; they report it through onSelect, and the caller must pass
 * the new value back in for the highlight and label to change.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.ui.theme.AppColors

@Composable
fun TextButton(text: String, onClick: () -> Unit) {
    // The clip comes before clickable so the press ripple stays inside the rounded shape, and
    // padding comes after clickable so the padded area is part of the touch target.
    Box(
        Modifier.clip(RoundedCornerShape(14.dp)).border(1.dp, Color(0x57FFFFFF), RoundedCornerShape(14.dp))
            .background(Color(0x33000000)).clickable(onClick = onClick)
            .padding(horizontal = 13.dp, vertical = 5.dp),
    ) { Text(text, color = Color.White, fontSize = 11.5.sp) }
}

/** 点击按钮弹出选项列表，当前项高亮并带 ✓ 标记；未匹配时显示第一项。 */
@Composable
fun showSelectorMenu(current: String, list: List<PlayQuality>, onSelect: (PlayQuality) -> Unit) {
    // The flag lives only in this composition through remember, so it resets when the call site
    // leaves composition.
    var open by remember { mutableStateOf(false) }
    // The label lookup falls back twice: a matching quality shows that entry's label, an unmatched
    // current shows the first entry's label, and an empty list shows an empty button.
    val currentLabel = list.firstOrNull { it.quality == current }?.label ?: list.firstOrNull()?.label ?: ""
    // The Popup aligns its bottom-left corner to the Box's bottom-left corner, and the 34dp bottom
    // padding lifts the visible list by that much.
    val panel: @Composable () -> Unit = {
        Column(
            Modifier
                .padding(bottom = 34.dp).clip(RoundedCornerShape(10.dp)).background(Color(0xE6221C16)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            list.forEach { opt ->
                val sel = opt.quality == current
                // onSelect runs before the flag is cleared, so the menu closes after every pick,
                // even when the already selected entry is chosen again.
                Row(
                    Modifier.clickable { onSelect(opt); open = false }
                        .padding(horizontal = 18.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(opt.label, color = if (sel) AppColors.GoldBright else Color.White, fontSize = 12.5.sp)
                    if (sel) { Spacer(Modifier.width(5.dp)); Text("✓", color = AppColors.GoldBright, fontSize = 12.5.sp) }
                }
            }
        }
    }
    Box {
        TextButton(currentLabel) { open = true }
        // The Popup exists only while open is true; a dismiss request, such as a tap outside it,
        // clears the flag and removes it.
        if (open) {
            Popup(
                alignment = Alignment.BottomStart,
                offset = IntOffset(0, 0),
                onDismissRequest = { open = false },
                content = panel,
            )
        }
    }
}

/** 倍速选择：与 showSelectorMenu 相同的弹出列表，档位见 SPEED_LEVELS。 */
@Composable
fun showSpeedMenu(speed: Float, onSelect: (Float) -> Unit) {
    var open by remember { mutableStateOf(false) }
    val panel: @Composable () -> Unit = {
        Column(
            Modifier
                .padding(bottom = 34.dp).clip(RoundedCornerShape(10.dp)).background(Color(0xE6221C16)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Highlighting uses exact Float equality, so a speed not in SPEED_LEVELS, such as
            // 1.1f, marks no row while the button still shows its value.
            SPEED_LEVELS.forEach { lv ->
                val sel = lv == speed
                Row(
                    Modifier.clickable { onSelect(lv); open = false }
                        .padding(horizontal = 18.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(formatSpeed(lv), color = if (sel) AppColors.GoldBright else Color.White, fontSize = 12.5.sp)
                    if (sel) { Spacer(Modifier.width(5.dp)); Text("✓", color = AppColors.GoldBright, fontSize = 12.5.sp) }
                }
            }
        }
    }
    Box {
        // A speed of 1.25f labels the button "倍速 1.25×", and 3f labels it "倍速 3.0×".
        TextButton("倍速 ${formatSpeed(speed)}") { open = true }
        if (open) {
            Popup(
                alignment = Alignment.BottomStart,
                offset = IntOffset(0, 0),
                onDismissRequest = { open = false },
                content = panel,
            )
        }
    }
}
