/*
 * Builds the shared pieces of the study pages: a centered item card with a circular serif badge
 * and one or two pill buttons, a gradient header bar with a back icon and a faint watermark
 * character, and an effect that switches the status bar icons. Every dimension and font size goes
 * through rememberDesignScale; only the 1.dp borders stay unscaled. HostViewEffect pairs with the
 * dark header: while it is in composition, the status bar icons are drawn light.
 */
package com.gartevio.guoxue.ui.study

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.common.placeAtOrigin
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.back
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * 书房等分栏页 - 大号宋体标题卡片
 */
@Composable
fun StudyItemCard(
    title: String,
    subtitle: String,
    hint: String,
    value: String,
    onPrimary: () -> Unit,
    label: String? = null,
    onAction: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // All sizes below go through scalePx or scaleSp rather than raw dp or sp, so changing a number
    // changes a design value, not a device size.
    val scale = rememberDesignScale()
    Column(
        modifier = modifier.fillMaxWidth().padding(start = scale.scalePx(40), end = scale.scalePx(40), bottom = scale.scalePx(60)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order matters here: shadow comes before clip so it is drawn outside the circle,
        // clip precedes background so the fill is round, and the border draws on top of the fill.
        Box(
            Modifier.size(scale.scalePx(104))
                .shadow(scale.scalePx(10), CircleShape, ambientColor = Color(0x4D3C2D1E), spotColor = Color(0x993C2D1E))
                .clip(CircleShape)
                .background(AppColors.Surface)
                .border(1.dp, Color(0xFFE6DCCC), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Alpha 0x47 (about 28%) makes the title read as a watermark inside the badge.
            Text(title, color = Color(0x47B2392E), fontSize = scale.scaleSp(52), fontFamily = GxSerifFamily)
        }
        Spacer(Modifier.height(scale.scalePx(15)))
        Text(subtitle, color = AppColors.Ink, fontSize = scale.scaleSp(16), fontWeight = FontWeight.Medium, fontFamily = GxSansFamily)
        Spacer(Modifier.height(scale.scalePx(15)))
        // A lineHeight of 22.8 over a fontSize of 12 gives a 1.9 ratio, which leaves loose spacing
        // when the hint wraps.
        Text(hint, color = AppColors.TextSecondary, fontSize = scale.scaleSp(12), textAlign = TextAlign.Center, lineHeight = scale.scaleSp(22.8))
        Spacer(Modifier.height(scale.scalePx(21)))
        Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(10)), verticalAlignment = Alignment.Top) {
            // Clip precedes clickable so the ripple stays inside the pill, and padding follows
            // clickable so the padding is part of the touch target. A radius of 19 is half the
            // height of 38, which gives fully round ends.
            Box(
                Modifier.height(scale.scalePx(38))
                    .clip(RoundedCornerShape(scale.scalePx(19)))
                    .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .clickable(onClick = onPrimary)
                    .padding(horizontal = scale.scalePx(20)),
                contentAlignment = Alignment.Center
            ) {
                Text(value, color = Color.White, fontSize = scale.scaleSp(13.5), fontWeight = FontWeight.Normal)
            }
            // The secondary pill appears only when both label and onAction are given; either one
            // alone is ignored.
            if (label != null && onAction != null) {
                Box(
                    Modifier.height(scale.scalePx(38))
                        .clip(RoundedCornerShape(scale.scalePx(19)))
                        .border(1.dp, Color(0xFFD9C4BA), RoundedCornerShape(scale.scalePx(19)))
                        .clickable(onClick = onAction)
                        .padding(horizontal = scale.scalePx(18)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(label, color = AppColors.Primary, fontSize = scale.scaleSp(13.5))
                }
            }
        }
    }
}

@Composable
fun StudyTopBar(
    title: String, subtitle: String, hint: String,
    nav: NavActions, endPadding: Int = 26
) {
    val s = rememberDesignScale()
    // The 135-degree gradient passes through three stops, with the theme primary at 70%.
    Box(
        modifier = Modifier.fillMaxWidth().drawBehindGradient(
            135f,
            0f to Color(0xFF8F2C22),
            0.7f to AppColors.Primary,
            1f to Color(0xFFA83228)
        )
    ) {
        // 右上角的大号水印字
        Box(
            Modifier.align(Alignment.TopEnd)
                .placeAtOrigin()
                .padding(top = s.scalePx(26))
                .offset(x = s.scalePx(26))
                .size(s.scalePx(156))
                .border(1.dp, Color.White.copy(alpha = 0.12f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The hint is drawn at 8.5% white inside an outlined circle 156 units wide. The top
            // padding and a positive x offset of 26 push the circle down and partly past the right
            // edge.
            Text(hint, color = Color.White.copy(alpha = 0.085f), fontSize = s.scaleSp(112), fontFamily = GxSerifFamily)
        }
        // statusBarsPadding keeps the content below the status bar while the gradient still fills
        // behind it. endPadding sets only the bottom gap, 26 units by default.
        Column(Modifier.statusBarsPadding().padding(start = s.scalePx(18), end = s.scalePx(18), bottom = s.scalePx(endPadding))) {
            Box(Modifier.height(s.scalePx(27)), contentAlignment = Alignment.CenterStart) {
                Icon(
                    painterResource(R.drawable.ic_nav_back),
                    "返回",
                    Modifier.size(s.scalePx(22)).clickable { nav.back() },
                    tint = Color.White
                )
            }
            Spacer(Modifier.height(s.scalePx(8)))
            // Fixed row heights of 27, 33 and 16, with spacers of 8 and 7, make the content 91
            // units tall plus status bar and bottom padding, whatever the text metrics.
            Box(Modifier.height(s.scalePx(33)), contentAlignment = Alignment.CenterStart) {
                Text(title, color = Color.White, fontSize = s.scaleSp(23), fontWeight = FontWeight.Bold, fontFamily = GxSansFamily)
            }
            Spacer(Modifier.height(s.scalePx(7)))
            Box(Modifier.height(s.scalePx(16)), contentAlignment = Alignment.CenterStart) {
                Text(subtitle, color = Color.White.copy(alpha = 0.75f), fontSize = s.scaleSp(11.5))
            }
        }
    }
}

@Composable
fun HostViewEffect() {
    val view = LocalView.current
    // Keying on Unit runs the setup once each time this enters composition, and onDispose undoes
    // it when it leaves.
    DisposableEffect(Unit) {
        // 深色头图下使用浅色状态栏图标，离开时恢复
        val window = (view.context as? Activity)?.window
        // If the view's context is not an Activity, the window and controller are null and every
        // later step is skipped.
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        // The old value is captured first so that disposal can restore whatever the screen had
        // before.
        val previous = controller?.isAppearanceLightStatusBars
        // false requests light icons, which stay readable on the dark header.
        controller?.isAppearanceLightStatusBars = false
        onDispose {
            // The restore runs only when a value was captured, that is, when a controller existed.
            if (previous != null) {
                controller?.isAppearanceLightStatusBars = previous
            }
        }
    }
}
