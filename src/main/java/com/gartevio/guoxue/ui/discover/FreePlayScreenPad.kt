package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.player.PlayerBackdrop
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** 平板：视频在左，标题与播放状态在右。 */
@Composable
fun FreePlayVideoLayout(
    id: Int,
    nav: NavActions,
    player: ExoPlayer,
    detail: OvVideoDetail?,
    error: String?,
    liveStatus: String,
    isPlaying: Boolean,
    position: Long,
    duration: Long,
    onToggle: () -> Unit,
) {
    val scale = rememberDesignScale()
    Row(Modifier.fillMaxSize().background(AppColors.Background)) {
        Box(Modifier.weight(2f).fillMaxHeight().background(Color.Black).clickable(onClick = onToggle)) {
            AndroidView(factory = { ctx -> PlayerView(ctx).apply { this.player = player } }, modifier = Modifier.fillMaxSize())
            if (error != null) {
                Text(error, Modifier.align(Alignment.Center), color = Color.White, fontSize = scale.scaleSp(13))
            } else if (detail == null) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = AppColors.Primary)
            }
            Text("‹", Modifier.padding(scale.scalePx(14)).clickable { nav.pop() }, color = Color.White, fontSize = scale.scaleSp(24))
        }
        Column(Modifier.weight(1f).fillMaxHeight().padding(scale.scalePx(20)), verticalArrangement = Arrangement.spacedBy(scale.scalePx(12))) {
            Text(detail?.title.orEmpty(), color = AppColors.Ink, fontSize = scale.scaleSp(18), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
            val living = detail?.kind == "live" && liveStatus == "living"
            Text(
                if (living) "直播中" else (if (isPlaying) "播放中 · " else "已暂停 · ") + formatDuration(position) + " / " + formatDuration(duration),
                color = AppColors.TextSecondary, fontSize = scale.scaleSp(12),
            )
            PlayerBackdrop(if (living) 1f else if (duration > 0L) position.toFloat() / duration else 0f, Modifier.fillMaxWidth())
            Text(detail?.intro.orEmpty(), color = AppColors.InkSoft, fontSize = scale.scaleSp(13))
        }
    }
}
