/*
 * Lays out an empty-state page centred on the screen. A circular badge holds one glyph, with a
 * bold title and a centred note below it. Under these is a row of zero to two buttons. Each button
 * appears only when its label is non-null, and a tap calls the matching callback. The primary
 * button has a gradient fill and the secondary one an outline only.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/** An empty page: a glyph in a circle, a title, a note and up to two buttons (the first filled, the second outlined). */
@Composable
fun GxEmpty(
    glyph: String,
    title: String,
    subtitle: String,
    primaryLabel: String? = null,
    onPrimary: () -> Unit = {},
    secondaryLabel: String? = null,
    onSecondary: () -> Unit = {},
) {
    // Both axes are centred in the full size, so the group sits in the middle of whatever space
    // the caller gives.
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // shadow comes before clip, so the shadow falls outside the circle; clip then background
        // and border make a round badge.
        Box(
            Modifier.size(104.dp)
                .shadow(8.dp, CircleShape, ambientColor = Color(0x4D3C2D1E), spotColor = Color(0x4D3C2D1E))
                .clip(CircleShape)
                .background(Color(0xFFFBF5EA))
                .border(1.dp, Color(0xFFE6DDCC), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The glyph is drawn large in a translucent colour inside the 104dp circle.
            Text(glyph, color = Color(0x47B23A2E), fontSize = 50.sp, fontFamily = GxCalligraphyFamily)
        }
        Spacer(Modifier.height(22.dp))
        Text(title, color = AppColors.Ink, fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
        Spacer(Modifier.height(10.dp))
        // The note is centred with a 20sp line height, so a note of several lines stays centred
        // under the title.
        Text(subtitle, color = AppColors.TextSecondary, fontSize = 12.5.sp, textAlign = TextAlign.Center, lineHeight = 20.sp)
        Spacer(Modifier.height(26.dp))
        // The 16dp spacing applies only between buttons that are shown. With no labels the row is
        // empty, but the 26dp spacer above still stays.
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // A height of 42dp with a 21dp corner radius gives fully round ends. The clip comes
            // before the gradient and the click, so both stay inside the pill.
            if (primaryLabel != null) Box(
                Modifier.height(42.dp)
                    .clip(RoundedCornerShape(21.dp))
                    .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .clickable { onPrimary() }
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center,
            ) { Text(primaryLabel, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold) }
            // The outlined button has the same size and radius as the primary one, but only a
            // border, no fill.
            if (secondaryLabel != null) Box(
                Modifier.height(42.dp)
                    .border(1.5.dp, Color(0xFFD9C4BA), RoundedCornerShape(21.dp))
                    .clickable { onSecondary() }
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center,
            ) { Text(secondaryLabel, color = AppColors.Primary, fontSize = 14.sp, fontWeight = FontWeight.Bold) }
        }
    }
}
