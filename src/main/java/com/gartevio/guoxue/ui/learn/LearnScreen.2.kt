/*
 * Renders one task's live tab and moves a single ExoPlayer between the live stream, the replay and
 * a paused state. Remembered state is seeded once from `task`. It is then updated by a
 * lifecycle-bound status poll, a one-second clock for the countdown and a replay-URL fetch. One
 * effect, keyed on the status, the live URL without its query, the replay URL and a retry counter,
 * decides what the player loads. The UI branches on the same status to show a message, the player,
 * an error with retry, a spinner or a countdown. The player is released when the composable leaves
 * composition.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.live.Countdown
import com.gartevio.guoxue.ui.live.computeLiveState
import com.gartevio.guoxue.ui.live.formatCountdown
import com.gartevio.guoxue.ui.player.showPlayerPanel
import com.gartevio.guoxue.ui.player.showSelectorMenu
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.theme.AppColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** 直播 Tab:按 status 渲染 直播中/回放/倒计时/回放生成中。 */
@Composable
fun LiveSection(taskId: Int, task: TaskContent) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val layoutMode = LocalGxLayoutMode.current
    // 录屏/投屏防护:检测到时暂停并拦截
    var capturing by remember { mutableStateOf(false) }
    var retryKey by remember { mutableIntStateOf(0) }

    // A blank status is stored as "not_started", so it falls into the countdown branch. All of
    // these holders are remembered without keys, so a later `task` with new values does not reset
    // them.
    val taskState = remember { mutableStateOf(if (task.status.isBlank()) "not_started" else task.status) }
    val liveUrl = remember { mutableStateOf(task.play_hls) }
    val startTime = remember { mutableLongStateOf(task.start_time) }
    val watermarkInfo = remember { mutableStateOf(task.watermark) }
    // Epoch seconds, the unit handed to computeLiveState together with startTime.
    val currentTime = remember { mutableLongStateOf(System.currentTimeMillis() / 1000) }
    val replayUrl = remember { mutableStateOf<String?>(null) }
    val replayUrlType = remember { mutableStateOf("hls") }
    val replayQuality = remember { mutableStateOf(PlayerQualityPrefs.getQuality()) }
    val replayQualities = remember { mutableStateOf<List<PlayQuality>>(emptyList()) }
    val replayError = remember { mutableStateOf<String?>(null) }

    val playerError = remember { mutableStateOf(false) }
    // One player per composition, shared by the live and replay paths and released by the
    // DisposableEffect below.
    val player = remember { ExoPlayer.Builder(context).build() }

    DisposableEffect(Unit) {
        onDispose { player.release() }
    }
    showPlayerPanel(layoutMode) { player.pause() }

    // 状态轮询:仅 STARTED 时进行
    LaunchedEffect(taskId) {
        // repeatOnLifecycle cancels the block when the lifecycle drops below STARTED and
        // relaunches it on return. The poll is handed the state holders, and a new taskId restarts
        // it.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LiveStatusPollCoroutine(taskId, taskState, liveUrl, startTime, watermarkInfo)(this)
        }
    }
    // 未开播时每秒刷新时间戳驱动倒计时
    LaunchedEffect(taskState.value) {
        // The loop runs only for these two statuses. Any status change cancels this effect, so
        // ticking stops once the session goes live.
        if (taskState.value == "not_started" || taskState.value == "created") {
            while (isActive) {
                currentTime.longValue = System.currentTimeMillis() / 1000
                delay(1000)
            }
        }
    }

    // 直播中:挂载直播 HLS;回放就绪:拉取回放地址后播放;其他状态暂停
    LaunchedEffect(taskState.value, liveUrl.value.substringBefore('?'), replayUrl.value, retryKey) {
        // The live key drops the query string, so a URL that changes only after '?' (for example
        // "a.m3u8?t=1" to "a.m3u8?t=2") does not remount the stream. Incrementing retryKey reruns
        // the replay fetch.
        if (taskState.value == "living") {
            // A blank live URL leaves the player as it was until a later URL triggers this effect
            // again.
            if (liveUrl.value.isNotBlank()) {
                val mediaItem = MediaItem.Builder()
                    .setUri(liveUrl.value)
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .build()
                player.setMediaItem(mediaItem)
                player.prepare()
                player.playWhenReady = true
            }
        } else if (taskState.value == "replay_ready") {
            // 已有回放地址 / 已报错则不重复请求
            if (replayUrl.value == null && replayError.value == null) {
                // Requests the replay with the last stored quality, which starts from
                // PlayerQualityPrefs.
                val r = StudyRepo.fetchPlayUrl(taskId, replayQuality.value)
                val url = r.data?.url?.let { WebUrls.resolveMediaUrl(it) }
                // Both the success flag and a non-blank resolved URL are required; anything else
                // is treated as an error and stops further fetches until retry clears it.
                if (r.isSuccess && !url.isNullOrBlank()) {
                    replayUrl.value = url
                    replayUrlType.value = r.data?.url_type ?: "hls"
                    replayQualities.value = r.data?.qualities ?: emptyList()
                    // The quality reported back replaces the requested one only when it is
                    // non-blank.
                    r.data?.quality?.takeIf { it.isNotBlank() }?.let { replayQuality.value = it }
                    replayError.value = null
                } else {
                    // 回放接口失败:展示错误+重试
                    replayError.value = r.msg.ifBlank { "回放地址获取失败" }
                }
            }
            // Also runs when the URL was already known from an earlier run, which remounts the
            // same replay.
            replayUrl.value?.let { u ->
                val mediaItem = MediaItem.Builder()
                    .setUri(u)
                    .setMimeType(if (replayUrlType.value == "hls") MimeTypes.APPLICATION_M3U8 else null)
                    .build()
                player.setMediaItem(mediaItem)
                player.prepare()
                player.playWhenReady = true
            }
        } else {
            // Any other status only stops playback; the media item stays loaded.
            player.playWhenReady = false
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color(0xFF131110)),
            contentAlignment = Alignment.Center,
        ) {
            // 录屏/投屏防护:检测到则暂停并拦截
            DisplayCaptureEffect(
                {
                    // Besides pausing, the flag switches the player area to the capture mask. It
                    // stays set until the user taps retry.
                    player.pause()
                    capturing = true
                },
                {},
            )
            // "ended" shows a message. "replay_ready" and "living" share the player branch.
            // Everything else, including "created" and unknown values, shows the countdown.
            when (taskState.value) {
                "ended" -> Text(
                    "直播已结束,回放生成中…",
                    color = Color(0xFFCCCCCC),
                    fontSize = 14.sp,
                )
                "replay_ready", "living" -> {
                    // True for every live session, but for a replay only after its URL has been
                    // fetched.
                    val useReplay = taskState.value == "living" || replayUrl.value != null
                    // Branch priority is player error, then capture mask, then player, then replay
                    // error, then spinner.
                    if (playerError.value) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                "播放环境异常，请重启应用后重试",
                                color = Color(0xFFCCCCCC),
                                fontSize = 13.sp,
                            )
                        }
                    } else if (capturing) {
                        // 检测到录屏/投屏时遮罩拦截
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                "检测到录屏或投屏，已暂停播放",
                                color = Color(0xFFCCCCCC),
                                fontSize = 13.sp,
                            )
                            Spacer(Modifier.height(10.dp))
                            Text(
                                "点击重试",
                                fontSize = 13.sp,
                                modifier = Modifier.clickable {
                                    capturing = false
                                    // Resumes the already loaded item without re-preparing it.
                                    player.play()
                                },
                                color = AppColors.Primary,
                            )
                        }
                    } else if (useReplay) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            // The factory runs once and attaches the shared player. update hides
                            // the controller while live, so seeking is offered only on replay.
                            AndroidView(
                                factory = { ctx -> PlayerView(ctx).apply { this.player = player } },
                                modifier = Modifier.fillMaxSize(),
                                update = { view -> view.useController = taskState.value != "living" },
                            )
                            // A watermark is drawn only when the task carries watermark info. A
                            // non-numeric uid becomes 0. The trailing callback pauses the player
                            // and sets playerError, which switches the area to the environment
                            // message.
                            watermarkInfo.value?.let { wm ->
                                Watermark(
                                    wm,
                                    AuthStorage.getUsername(),
                                    AuthStorage.getTel(),
                                    AuthStorage.getUid().toIntOrNull() ?: 0,
                                ) {
                                    player.pause()
                                    playerError.value = true
                                }
                            }
                            // The selector appears only after a fetch has returned a non-empty
                            // quality list.
                            if (replayQualities.value.isNotEmpty()) {
                                Row(
                                    modifier = Modifier
                                        .align(Alignment.BottomStart)
                                        .padding(start = 14.dp, bottom = 40.dp),
                                ) {
                                    showSelectorMenu(
                                        replayQuality.value,
                                        replayQualities.value,
                                        { selected ->
                                            // 切换清晰度:保留进度重新挂载
                                            val position = player.currentPosition
                                            // The position is read before setMediaItem, because
                                            // replacing the item restarts from zero. For example,
                                            // at 90000 ms a switch reloads the new URL and seekTo
                                            // returns to 90000 ms. replayUrl itself keeps the
                                            // first URL.
                                            replayQuality.value = selected.quality
                                            player.setMediaItem(
                                                MediaItem.Builder()
                                                    .setUri(WebUrls.resolveMediaUrl(selected.url))
                                                    .setMimeType(
                                                        if (replayUrlType.value == "hls") MimeTypes.APPLICATION_M3U8 else null
                                                    )
                                                    .build()
                                            )
                                            player.prepare()
                                            player.seekTo(position)
                                        }
                                    )
                                }
                            }
                        }
                    } else if (replayError.value != null) {
                        // 错误态:展示 msg+重试
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                replayError.value!!,
                                color = Color(0xFFCCCCCC),
                                fontSize = 13.sp,
                            )
                            Spacer(Modifier.height(10.dp))
                            Text(
                                "点击重试",
                                fontSize = 13.sp,
                                modifier = Modifier.clickable {
                                    // Clearing the error while replayUrl is still null shows the
                                    // spinner. The retryKey change relaunches the effect, whose
                                    // guard then lets the fetch run again.
                                    replayError.value = null
                                    retryKey++
                                },
                                color = AppColors.Primary,
                            )
                        }
                    } else {
                        // 加载态
                        CircularProgressIndicator(color = Color.White)
                    }
                }
                else -> {
                    // not_started
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            "直播尚未开始",
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Spacer(Modifier.height(10.dp))
                        val live = computeLiveState(startTime.longValue, currentTime.longValue)
                        // Only the Dhm and Hms countdown forms get the "距开播" prefix; other states
                        // show their formatted text as is.
                        val text = if (live !is Countdown.Dhm && live !is Countdown.Hms) {
                            live.formatCountdown()
                        } else {
                            "距开播 " + live.formatCountdown()
                        }
                        Text(text, color = AppColors.Primary, fontSize = 14.sp)
                    }
                }
            }
        }

        // 直播聊天面板（仅直播中）
        if (taskState.value == "living") {
            // The chat panel is composed only while the status is "living" and is removed when the
            // status changes.
            LiveChatPanel(taskId)
        }
    }
}
