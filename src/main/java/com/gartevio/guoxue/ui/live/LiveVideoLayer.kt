/*
 * Shows a live stream in an ExoPlayer-backed PlayerView, or a large centered placeholder glyph
 * when the url is blank. One player is kept for the whole composition and released when it leaves.
 * The stream is reloaded only when the part of the url before '?' changes, while reloads, retries
 * and taps always read the newest full url through a State. The failure count, last retry time and
 * gave-up flag are remembered per stream and shared with PlaybackRetryListener, which writes them.
 * The layer reads the gave-up flag to show a tap-to-retry overlay, and a watermark tamper callback
 * pauses playback and shows a notice in its place.
 */
package com.gartevio.guoxue.ui.live

import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.data.WatermarkConfig
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.learn.Watermark
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.player.showPlayerPanel
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * 直播视频播放层(ExoPlayer)
 *
 * url 为空时居中显示 [placeholder];否则播放直播流并叠加水印。
 * 连续失败停止自动重试后显示"点击重试"蒙层;水印检测到异常时暂停播放并提示。
 */
@Composable
fun LiveVideoLayer(
    url: String,
    placeholder: String,
    watermark: WatermarkConfig?,
    modifier: Modifier,
    /** 是否显示 PlayerView 自带控件;默认 false */
    showControls: Boolean = false,
    /** Exo 实例就绪回调 */
    onPlayerReady: ((ExoPlayer) -> Unit)? = null
) {
    val scale = rememberDesignScale()
    val context = LocalContext.current
    val layoutMode = LocalGxLayoutMode.current
    // 水印检测到异常后置 true,播放已暂停
    var anomalyPaused by remember { mutableStateOf(false) }

    // remember has no keys, so one player lives for the whole composition and is never rebuilt on
    // recomposition. Setting playWhenReady up front means the first prepare starts playback
    // without a further call.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().also { it.playWhenReady = true }
    }
    // Keyed on Unit, so the callback runs once with the player. A different onPlayerReady lambda
    // passed on a later recomposition is not invoked.
    LaunchedEffect(Unit) { onPlayerReady?.invoke(exoPlayer) }
    // 离开组合时释放播放器
    DisposableEffect(Unit) { PlayerReleaseHandle(exoPlayer) }
    showPlayerPanel(layoutMode) { exoPlayer.pause() }

    // "?" 之前的部分标识同一路流:只换签名参数不算换源
    val streamKey = url.substringBefore('?')
    // ── 用最新 url 恢复播放(自愈重试用) ──
    val latestUrlState = rememberUpdatedState(url)
    // 源真变才换流;源为空则停播并清空
    LaunchedEffect(streamKey) {
        // A blank key covers both an empty url and one such as "?t=1" that has nothing before '?'.
        // In those cases the player is stopped and emptied instead of loaded.
        if (streamKey.isBlank()) {
            exoPlayer.stop()
            exoPlayer.clearMediaItems()
        } else {
            playUrl(exoPlayer, latestUrlState)
        }
    }
    // ── 连续失败计数 + 防抖 + 放弃态,每路流各自从 0 记 ──
    val consecutiveFailures = remember(streamKey) { mutableIntStateOf(0) }
    val lastRetryMs = remember(streamKey) { mutableLongStateOf(0L) }
    val gaveUp = remember(streamKey) { mutableStateOf(false) }

    // 重试监听随播放器挂载,离开时移除
    DisposableEffect(exoPlayer, streamKey) {
        // Keyed on exoPlayer and streamKey, so the listener is re-attached with each stream's own
        // retry states.
        val listener = PlaybackRetryListener(consecutiveFailures, lastRetryMs, gaveUp, latestUrlState, exoPlayer)
        exoPlayer.addListener(listener)
        // Compose disposes the previous effect before running the new one, so the old stream's
        // listener is removed before this one is added. Only one retry listener is attached at a
        // time.
        ListenerRemovalHandle(exoPlayer, listener)
    }

    Box(modifier = modifier) {
        if (url.isBlank()) {
            Text(
                text = placeholder,
                modifier = Modifier.align(Alignment.Center),
                color = LiveColors.glyph,
                fontSize = scale.scaleSp(130),
                fontFamily = GxCalligraphyFamily,
                lineHeight = scale.scaleSp(130)
            )
        } else {
            // --- 视频 ---
            AndroidView(
                factory = { ctx ->
                    PlayerView(ctx).apply {
                        // The factory runs only when the view is first created and there is no
                        // update block, so a later change to showControls is not applied to an
                        // existing PlayerView.
                        player = exoPlayer
                        useController = showControls
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
            // --- 水印 ---
            watermark?.let {
                Watermark(
                    config = it,
                    nickname = AuthStorage.getUsername(),
                    mobile = AuthStorage.getTel(),
                    uid = AuthStorage.getUid().toIntOrNull() ?: 0,
                    onTampered = {
                        exoPlayer.pause()
                        anomalyPaused = true
                    }
                )
            }
            // 停止自动重试后的蒙层:点击清零计数并用最新地址重新播放
            if (gaveUp.value && !anomalyPaused) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xCC000000))
                        .clickable {
                            // All three are reset before playUrl. With lastRetryMs at 0 the next
                            // error is not debounced and retries at once, counting from 1 again.
                            consecutiveFailures.intValue = 0
                            lastRetryMs.longValue = 0L
                            gaveUp.value = false
                            playUrl(exoPlayer, latestUrlState)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "直播信号中断，点击重试", color = LiveColors.onDark, fontSize = scale.scaleSp(13))
                }
            }
            if (anomalyPaused) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = "检测到异常，已暂停播放", color = LiveColors.onDark, fontSize = scale.scaleSp(13))
                }
            }
        }
    }
}

/** 用最新地址重新 setMediaItem + prepare 并开始播放;地址为空时不动作 */
fun playUrl(exoPlayer: ExoPlayer, latestUrl: State<String>) {
    // The State is read at call time, so a retry fired long after composition still uses the
    // newest signed url.
    val url = latestUrl.value
    if (url.isBlank()) return
    // This is a plain substring test: "a.m3u8?t=1" is marked as HLS. Any other url gets a null
    // MIME type, which leaves the media type to be inferred from the uri.
    val mimeType = if (url.contains(".m3u8")) MimeTypes.APPLICATION_M3U8 else null
    exoPlayer.setMediaItem(
        MediaItem.Builder()
            .setUri(Uri.parse(url))
            .setMimeType(mimeType)
            .build()
    )
    // setMediaItem replaces whatever was loaded, and prepare must follow it for the new source to
    // load. Together with playWhenReady, playback begins once it is ready.
    exoPlayer.prepare()
    exoPlayer.playWhenReady = true
}
