/*
 * Draws the full-screen video player page in Jetpack Compose: a centered, rounded video frame, a
 * top bar with back button and playlist position, and a right-hand column of action buttons. All
 * state arrives as parameters and every user action goes out through a callback or NavActions, so
 * these composables hold no state of their own. PlayerScreen sizes and positions everything from
 * the screen constraints, then hosts the ExoPlayer inside the frame through a PlayerView.
 * PlayerOverlay sits at the bottom of the frame with teacher info, title, quality selector and the
 * play/pause and progress row. ActionButton draws each right-side button, and formatTime renders
 * the mm:ss labels.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.player.PlayerBackdrop
import com.gartevio.guoxue.ui.player.showSelectorMenu
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.gxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.gxSerifFamily

@Composable
fun PlayerScreen(
    nav: NavActions,
    teacherId: Int,
    teacher: TeacherDetailData?,
    current: MingshiItem?,
    index: Int,
    playlistSize: Int,
    playing: Boolean,
    favored: Boolean,
    followed: Boolean,
    error: String?,
    positionMs: Long,
    durationMs: Long,
    quality: String,
    qualities: List<PlayQuality>,
    player: ExoPlayer?,
    onTogglePlay: () -> Unit,
    onBookmarkClick: () -> Unit,
    onShareClick: () -> Unit,
    onFollowClick: () -> Unit,
    onSwitchQuality: (PlayQuality) -> Unit
) {
    // BoxWithConstraints exposes maxWidth and maxHeight, so every size and offset below is
    // recomputed whenever the available space changes.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // The frame width is the smaller of a height-derived width and 86% of the screen width,
        // and the height follows at a fixed ratio. For 400×800dp: 800·0.80078125·0.702439 ≈ 450
        // and 400·0.86 = 344, so videoW = 344dp and videoH ≈ 489.7dp.
        val videoW = min(maxHeight * 0.80078125f * 0.702439f, maxWidth * 0.86f)
        val videoH = videoW * 1.4236112f

        val actionBtnSize = 52.dp
        // Because the frame is centered, its right edge lies at (maxWidth + videoW) / 2. For 400dp
        // and 344dp that is 372dp, leaving rightGap = 28dp. 28dp is not more than 32 + 52, so
        // rightStackX falls back to 400 − 16 − 26 = 358dp.
        val videoRight = (maxWidth + videoW) / 2f
        val rightGap = maxWidth - videoRight
        // Center x of the action column: inside the right gap when it is wide enough, else hugging the screen edge
        val rightStackX = if (rightGap > 32.dp + actionBtnSize) rightGap * 0.63f + videoRight else maxWidth - 16.dp - actionBtnSize / 2f
        // Half the height of the three stacked action buttons
        val rightTopPad = (24.dp * 2f + (6.dp + actionBtnSize + 14.dp) * 3f) / 2f
        // rightTopPad adds two 24dp column gaps to 6dp, 52dp and 14dp per button, then halves the
        // total: (48 + 216) / 2 = 132dp. With an 800dp height, rightPanY = 800 − 156.25 − 132 =
        // 511.75dp. The offset applied at the action column subtracts rightTopPad once more,
        // putting the column top at 379.75dp and its estimated bottom at 643.75dp.
        val rightPanY = maxHeight - maxHeight * 0.1953125f - rightTopPad

        Box(Modifier.fillMaxSize()) {
            Box(
                Modifier
                    .align(Alignment.Center)
                    .size(videoW, videoH)
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color(0xFF181210))
                    .border(1.dp, Color(0x2EE2C489), RoundedCornerShape(20.dp))
            ) {
                // The factory runs once when the view is created. The update block hands the
                // PlayerView the current player whenever it changes.
                AndroidView(
                    factory = { context -> PlayerView(context).apply { this.player = player } },
                    modifier = Modifier.fillMaxSize(),
                    update = { view -> if (view.player !== player) view.player = player }
                )
                // Only one state message is shown, and an error wins over loading. When error is
                // null and teacher is present, nothing covers the video.
                when {
                    error != null -> {
                        Column(
                            Modifier.align(Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A faint calligraphy glyph acts as a decorative mark above the error
                            // text.
                            Text("观", color = Color(0x33E2C489), fontSize = 56.sp, fontFamily = gxCalligraphyFamily)
                            Spacer(Modifier.height(12.dp))
                            Text(error, color = Color(0xCCF4EADA), fontSize = 13.sp)
                        }
                    }
                    teacher == null -> CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = AppColors.GoldBright
                    )
                }
                // The overlay is the last child of the frame, so it is drawn above the video and
                // any error or loading indicator.
                PlayerOverlay(
                    nav = nav, teacherId = teacherId, teacher = teacher, current = current,
                    playing = playing, followed = followed, positionMs = positionMs, durationMs = durationMs,
                    quality = quality, qualities = qualities, onTogglePlay = onTogglePlay, onFollowClick = onFollowClick,
                    onSwitchQuality = onSwitchQuality,
                    modifier = Modifier.align(Alignment.BottomStart)
                )
            }
            // The top bar is pinned to the screen corner, not to the video frame, so it stays in
            // place whatever size the frame takes.
            Row(
                Modifier.align(Alignment.TopStart).padding(start = 26.dp, top = 44.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(Color(0x1FFFFFFF))
                        .clickable { nav.back() },
                    contentAlignment = Alignment.Center
                ) {
                    Text("‹", color = Color.White, fontSize = 22.sp)
                }
                Column {
                    // While teacher is null the name part is empty and the title reads just " ·
                    // VLOG".
                    Text(
                        text = (teacher?.name ?: "") + " · VLOG",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = gxSerifFamily
                    )
                    // index is zero-based and shown one-based, so index 0 of 5 reads "第 1 / 5 条".
                    // The line is hidden when the playlist is empty.
                    if (playlistSize > 0) {
                        Text(
                            text = "第 ${index + 1} / $playlistSize 条 · 连播",
                            color = Color(0x80F4EADA),
                            fontSize = 11.sp,
                            modifier = Modifier.padding(top = 3.dp)
                        )
                    }
                }
            }
            // Subtracting half of actionBtnSize centers the 52dp circles on rightStackX, since the
            // column centers its children horizontally.
            Column(
                Modifier
                    .align(Alignment.TopStart)
                    .offset(x = rightStackX - actionBtnSize / 2f, y = rightPanY - rightTopPad),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ActionButton(R.drawable.ic_tab_mingshi, "主页", onClick = { nav.openTeacher(teacherId) })
                // The label and the gold tint both follow favored, so the button reflects the
                // saved state that the caller passes back in.
                ActionButton(R.drawable.ic_ms_bookmark, if (favored) "已收藏" else "收藏", selected = favored, onClick = { onBookmarkClick() })
                ActionButton(R.drawable.ic_ms_share, "分享", onClick = { onShareClick() })
            }
        }
    }
}

/**
 * Draws the bottom overlay of the video frame. The teacher and title block appears only when both
 * teacher and current are loaded, while the playback row is always present so play/pause and
 * progress stay usable during loading or errors.
 */
@Composable
fun PlayerOverlay(
    nav: NavActions, teacherId: Int, teacher: TeacherDetailData?, current: MingshiItem?,
    playing: Boolean, followed: Boolean, positionMs: Long, durationMs: Long,
    quality: String, qualities: List<PlayQuality>, onTogglePlay: () -> Unit,
    onFollowClick: () -> Unit, onSwitchQuality: (PlayQuality) -> Unit, modifier: Modifier
) {
    // The gradient is transparent at the top and reaches full dark at 42% of the height. Together
    // with the 40dp top padding, this fades the video into the text area.
    Column(
        modifier
            .fillMaxWidth(1f)
            .background(
                Brush.verticalGradient(
                    0f to Color.Transparent,
                    0.42f to Color(0xDB0F0C0A),
                    1f to Color(0xDB0F0C0A)
                )
            )
            .padding(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 24.dp)
    ) {
        // Both values are checked together so that teacher and current can be used as non-null
        // inside this block through smart casts.
        if ((teacher != null) && (current != null)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .drawBehindGradient(140f, arrayOf(
                            0f to Color(0xFFEFE4D0),
                            1f to Color(0xFFCDB692)
                        ))
                        .border(1.dp, Color(0x80E2C489), CircleShape)
                        .clickable { nav.openTeacher(teacherId) },
                    contentAlignment = Alignment.Center
                ) {
                    // When the avatar cannot be resolved to a URL, the circle shows the first
                    // character of the name instead. If the name is empty it shows "观".
                    val avatarUrl = WebUrls.resolveUrl(teacher.avatar)
                    if (avatarUrl != null) {
                        AsyncImage(
                            model = avatarUrl,
                            contentDescription = teacher.name,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Text(
                            teacher.name.firstOrNull()?.toString() ?: "观",
                            color = Color(0x8C5A4534),
                            fontSize = 16.sp,
                            fontFamily = gxCalligraphyFamily
                        )
                    }
                }
                val c = teacher.name
                // The name, like the avatar, opens the teacher page, so both lead to
                // nav.openTeacher with the same teacherId.
                Text(c, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.clickable { nav.openTeacher(teacherId) })
                // The pill only reports the tap through onFollowClick. Its label changes only when
                // the caller passes a new followed value.
                Box(
                    Modifier
                        .clip(RoundedCornerShape(13.dp))
                        .border(1.dp, Color(0x80F2C879), RoundedCornerShape(13.dp))
                        .clickable { onFollowClick() }
                        .padding(horizontal = 13.dp, vertical = 5.dp)
                ) {
                    Text(if (followed) "已关注" else "关注", color = AppColors.GoldBright, fontSize = 11.5.sp)
                }
            }
            Text(
                current.title,
                modifier = Modifier.padding(top = 14.dp),
                color = Color.White,
                fontSize = 15.5.sp,
                fontFamily = gxSerifFamily,
                lineHeight = 27.125f.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Blank lineage text is skipped entirely, so no empty 6dp-padded line is left under
            // the title.
            if (teacher.lineage.isNotBlank()) {
                val lineage = teacher.lineage
                Text(
                    lineage,
                    modifier = Modifier.padding(top = 6.dp),
                    color = Color(0x8CF4EADA),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The quality selector appears only when at least one PlayQuality is offered. The
            // current quality string is passed through as shown by the caller.
            if (qualities.isNotEmpty()) {
                Row(Modifier.padding(top = 10.dp)) {
                    showSelectorMenu(quality, qualities, onSwitchQuality)
                }
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play),
                contentDescription = if (playing) "暂停" else "播放",
                modifier = Modifier.size(17.dp).clickable { onTogglePlay() },
                tint = Color.White
            )
            // Progress is position over duration, with a guard for an unknown or zero duration.
            // For 30000ms of 120000ms the bar gets 0.25; with durationMs 0 it gets 0f instead of
            // dividing by zero.
            PlayerBackdrop(if (durationMs > 0L) positionMs.toFloat() / durationMs else 0f, Modifier.weight(1f))
            Text(
                text = formatTime(positionMs) + " / " + formatTime(durationMs),
                color = Color(0xB3F4EADA),
                fontSize = 11.sp
            )
        }
    }
}

/**
 * Draws one circular action button with its label below. The 52dp size here matches actionBtnSize,
 * which PlayerScreen uses to center and stack these buttons, so the two values must change
 * together.
 */
@Composable
fun ActionButton(icon: Int, label: String, selected: Boolean = false, onClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier
                .size(52.dp)
                .clip(CircleShape)
                .background(Color(0x1FFFFFFF))
                .border(1.dp, Color(0x47E2C489), CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = label,
                modifier = Modifier.size(24.dp),
                tint = if (selected) AppColors.GoldBright else Color.White
            )
        }
        Text(label, color = Color(0xCCF4EADA), fontSize = 11.sp)
    }
}

/**
 * Converts milliseconds to mm:ss by truncating to whole seconds and clamping negatives to zero.
 * For example, 125999ms becomes 125s and then "02:05". Minutes never roll over into hours, so
 * 3725000ms reads "62:05".
 */
fun formatTime(l: Long): String {
    val totalS = (l / 1000).coerceAtLeast(0L)
    val m = totalS / 60
    val s = totalS % 60
    return String.format("%02d:%02d", m, s)
}
