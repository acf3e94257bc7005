/*
 * Draws the overlays used around course playback: an audio-only placeholder with a way back to
 * video, a locked-lesson badge, a trial banner with a purchase link, and a full-screen trial-ended
 * panel. Each composable takes its sizes from rememberDesignScale and passes every dp and sp value
 * through it, so the layouts keep their proportions across screens. None of them keeps state of
 * its own. Taps go out through the callbacks passed in, and the caller decides when each panel is
 * shown.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * Fills all the available space and stacks, centred, a circular glyph badge, the title, a mode
 * caption and a back-to-video button. Only that button reacts to taps, and it calls onBackToVideo.
 */
@Composable
fun showAudioOnlyPanel(glyph: String, title: String, onBackToVideo: () -> Unit) {
    val s = rememberDesignScale()
    Column(
        modifier = Modifier.fillMaxSize().drawBehindGradient(
            150f, 0f to Color(0xFF2A2620), 1f to Color(0xFF161310)
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The clip runs before background and border, so the translucent fill stays inside the
        // circle. The border is given the same CircleShape so its outline matches.
        Box(
            modifier = Modifier.size(s.scalePx(86)).clip(CircleShape)
                .background(Color(0x1FFFFFFF))
                .border(1.dp, Color(0x47E2C489), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(glyph, color = Color(0x99E2C489), fontSize = s.scaleSp(40), fontFamily = GxCalligraphyFamily)
        }
        Spacer(Modifier.height(s.scalePx(12)))
        // maxLines = 1 keeps a long title to a single line, so the height of the centred stack
        // does not grow with the title length.
        Text(title, color = Color.White, fontSize = s.scaleSp(13.5), fontFamily = GxSerifFamily, maxLines = 1)
        Spacer(Modifier.height(s.scalePx(6)))
        Text("仅听声音 · 省流量模式", color = Color(0x99F4EADA), fontSize = s.scaleSp(11))
        Spacer(Modifier.height(s.scalePx(14)))
        // Clip comes before clickable so the press ripple stays rounded. Padding comes after
        // clickable, so the whole padded pill is the tap target, not just the glyph area of the
        // text.
        Text("返回视频画面", modifier = Modifier.clip(RoundedCornerShape(s.scalePx(13)))
                .border(1.dp, Color(0x66E2C489), RoundedCornerShape(s.scalePx(13)))
                .clickable(onClick = onBackToVideo)
                .padding(horizontal = s.scalePx(12), vertical = s.scalePx(5)),
            color = AppColors.GoldBright, fontSize = s.scaleSp(11.5)
        )
    }
}

/**
 * A small rounded badge showing the locked label. It takes no callback and has no click modifier,
 * so it does not respond to taps.
 */
@Composable
fun showLockedPanel() {
    val s = rememberDesignScale()
    Box(
        Modifier.clip(RoundedCornerShape(s.scalePx(3)))
            .background(Color(0xFFF4EFE4))
            .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(s.scalePx(3)))
            .padding(horizontal = s.scalePx(7), vertical = s.scalePx(2))
    ) {
        Text("待解锁", color = AppColors.TextWeak, fontSize = s.scaleSp(10.5))
    }
}

/**
 * A full-width banner. The minutes shown come from trialSeconds / 60 with integer division, so 300
 * seconds shows 5 and 150 seconds shows 2, dropping the remainder.
 */
@Composable
fun showTrialPanel(trialSeconds: Int, onBuy: () -> Unit) {
    val s = rememberDesignScale()
    Row(
        Modifier.fillMaxWidth().background(Color(0xB3141010))
            .padding(horizontal = s.scalePx(12), vertical = s.scalePx(7)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("试看中 · 可看前 ${trialSeconds / 60} 分钟", color = AppColors.GoldBright, fontSize = s.scaleSp(11))
        // The weighted spacer takes all the leftover width, which pushes the buy link to the right
        // end of the row.
        Spacer(Modifier.weight(1f))
        Text("购买完整课程 ›", modifier = Modifier.clip(RoundedCornerShape(s.scalePx(11)))
                .border(1.dp, Color(0x80E2C489), RoundedCornerShape(s.scalePx(11)))
                .clickable(onClick = onBuy)
                .padding(horizontal = s.scalePx(9), vertical = s.scalePx(3)),
            color = Color.White, fontSize = s.scaleSp(11)
        )
    }
}

/**
 * Covers the whole area. The Column is declared after the scrim, so it is drawn above it and its
 * two clickable texts receive taps first. Taps anywhere else reach the scrim.
 */
@Composable
fun showTrialEndedPanel(courseTitle: String, onBuy: () -> Unit, onReplay: () -> Unit) {
    val s = rememberDesignScale()
    Box(Modifier.fillMaxSize()) {
        // Scrim that consumes touches so the content underneath does not react
        Box(Modifier.fillMaxSize().background(Color(0xE6141010)).pointerInput(Unit) { detectTapGestures { } })
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("试看结束", color = Color.White, fontSize = s.scaleSp(16), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
            Spacer(Modifier.height(s.scalePx(8)))
            // The course title is inserted between book-title marks inside the purchase prompt.
            Text("购买《${courseTitle}》解锁完整内容", color = Color(0xCCF4EADA), fontSize = s.scaleSp(12))
            Spacer(Modifier.height(s.scalePx(16)))
            // The gradient is drawn after the clip, so it fills only the rounded pill. Padding
            // placed after clickable makes the padded area part of the tap target for onBuy.
            Box(
                Modifier.clip(RoundedCornerShape(s.scalePx(21)))
                    .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .clickable(onClick = onBuy)
                    .padding(horizontal = s.scalePx(26), vertical = s.scalePx(11))
            ) {
                Text("立即购买 · 解锁全部课时", color = Color.White, fontSize = s.scaleSp(14), fontWeight = FontWeight.SemiBold)
            }
            Spacer(Modifier.height(s.scalePx(12)))
            // The replay link is plain clickable text with no padding, so its tap area is only the
            // text bounds.
            Text("重看试看片段", modifier = Modifier.clickable(onClick = onReplay),
                color = Color(0x99F4EADA), fontSize = s.scaleSp(11.5))
        }
    }
}
