package com.gartevio.guoxue.ui.learn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.NoteListRequest
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.data.RecordListRepo
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.player.SPEED_LEVELS
import com.gartevio.guoxue.ui.player.showSelectorMenu
import com.gartevio.guoxue.ui.player.showSpeedMenu
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The catalog's tasks in order: the top-level tasks, then each node's tasks. */
fun flattenTasks(catalog: CourseCatalog?): List<CatalogTask> =
    if (catalog == null) emptyList() else catalog.topTasks + catalog.nodes.flatMap { it.tasks }

/** Id of the task after [taskId] in the catalog, or 0 when there is none. */
fun findNextTaskId(catalog: CourseCatalog?, taskId: Int): Int {
    val tasks = flattenTasks(catalog)
    val index = tasks.indexOfFirst { it.id == taskId }
    return if (index >= 0 && index + 1 < tasks.size) tasks[index + 1].id else 0
}

/** The current task is done: refresh catalog and progress, show the next-task hint, maybe count down. */
fun completeTask(
    scope: CoroutineScope,
    planId: Int,
    catalog: MutableState<CourseCatalog?>,
    progress: MutableState<PlanProgress?>,
    showNextHint: MutableState<Boolean>,
    currentTaskId: MutableIntState,
    autoAdvanceSeconds: MutableState<Int?>
) {
    scope.launch {
        OnCompletedCoroutine(planId, true, catalog, progress, showNextHint, currentTaskId, autoAdvanceSeconds)(this)
    }
}

/** Reloads the plan's notes into [notes]; a failed load keeps the list shown. */
suspend fun fetchTaskList(planId: Int, notes: MutableState<List<NoteItem>>) {
    val r = RecordListRepo.noteList(NoteListRequest(planId, null, null))
    if (r.isSuccess) notes.value = r.data?.list ?: emptyList()
}

fun dismissNotes(saving: MutableState<Boolean>) {
    saving.value = false
}

/** Asks the server for the play URL of [taskId] in the chosen quality and hands it to the player. */
suspend fun loadVideo(
    taskId: Int,
    loadState: MutableState<String>,
    quality: MutableState<String>,
    url: MutableState<String>,
    urlType: MutableState<String>,
    qualities: MutableState<List<PlayQuality>>,
    lastPosition: MutableLongState,
    pendingAutoPlay: MutableState<Boolean>,
    loadSeq: MutableIntState,
    errorText: MutableState<String>,
    startAtMs: Long
) {
    loadState.value = "loading"
    val result = StudyRepo.fetchPlayUrl(taskId, quality.value)
    val data = result.data
    val resolved = WebUrls.resolveMediaUrl(data?.url)
    if (!result.isSuccess || data == null || resolved == null) {
        loadState.value = "error"
        errorText.value = result.msg.ifBlank { "播放地址获取失败,点击重试" }
        return
    }
    url.value = resolved
    urlType.value = data.url_type
    qualities.value = data.qualities
    if (data.quality.isNotBlank()) quality.value = data.quality
    lastPosition.longValue = startAtMs
    pendingAutoPlay.value = true
    loadState.value = "ready"
    loadSeq.intValue = loadSeq.intValue + 1
}

/** Video or audio lesson: the player, its quality and speed choices, progress heartbeats and the end report. */
@Composable
fun LearnTaskScreen(
    taskId: Int,
    task: TaskContent,
    onCompleted: () -> Unit,
    onNeedLogin: () -> Unit,
    onBackToBuy: () -> Unit,
    onTick: (Long) -> Unit,
    onDone: () -> Unit,
    startAtMs: Long,
    onChange: (PlayerControls) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val exo = remember(taskId) { ExoPlayer.Builder(context).build() }
    val loadState = remember(taskId) { mutableStateOf("loading") }
    val quality = remember(taskId) { mutableStateOf(PlayerQualityPrefs.getQuality()) }
    val url = remember(taskId) { mutableStateOf("") }
    val urlType = remember(taskId) { mutableStateOf("") }
    val qualities = remember(taskId) { mutableStateOf<List<PlayQuality>>(emptyList()) }
    val lastPosition = remember(taskId) { mutableLongStateOf(startAtMs) }
    val pendingAutoPlay = remember(taskId) { mutableStateOf(true) }
    val loadSeq = remember(taskId) { mutableIntStateOf(0) }
    val errorText = remember(taskId) { mutableStateOf("") }
    val retryCount = remember(taskId) { mutableIntStateOf(0) }
    val isPlaying = remember(taskId) { mutableStateOf(false) }
    val ended = remember(taskId) { mutableStateOf(false) }
    val trialEnded = remember(taskId) { mutableStateOf(false) }
    val speed = remember(taskId) { mutableStateOf(1f) }
    val currentSource = remember(taskId) { mutableStateOf(quality.value) }

    LaunchedEffect(taskId) {
        reloadVideoAtLastPosition(lastPosition, taskId, loadState, quality, url, urlType, qualities, pendingAutoPlay, loadSeq, errorText)
        currentSource.value = quality.value
    }
    LaunchedEffect(exo, loadSeq.intValue) {
        playerSetupCoroutine(exo, url, urlType, lastPosition, pendingAutoPlay, trialEnded, speed)
    }
    DisposableEffect(exo, effect = PlayerListenerEffect(
        taskId, retryCount, loadSeq, lastPosition, isPlaying, ended, loadState, quality, url, urlType,
        qualities, pendingAutoPlay, errorText, { ended.value = false }, onCompleted, exo, task, scope
    ))
    LaunchedEffect(exo) { PlaybackHeartbeat(exo, task, taskId, onTick, isPlaying)(this) }
    LaunchedEffect(exo) {
        onChange(
            PlayerControls(
                togglePlay = { if (exo.isPlaying) exo.pause() else exo.play() },
                seek = { sec -> exo.seekTo((exo.currentPosition + sec * 1000L).coerceAtLeast(0L)) },
                changeSpeed = { step ->
                    // SPEED_LEVELS runs from fast to slow, so a positive step moves to a faster level.
                    val i = SPEED_LEVELS.indexOf(speed.value).coerceAtLeast(0)
                    speed.value = SPEED_LEVELS[(i - step).coerceIn(0, SPEED_LEVELS.size - 1)]
                    exo.setPlaybackSpeed(speed.value)
                },
                positionSec = { exo.currentPosition / 1000L },
                pause = { exo.pause() },
                play = { exo.play() },
                seekToSec = { sec -> exo.seekTo(sec * 1000L) },
                captureFrame = { callback -> callback(null) }
            )
        )
    }

    val s = rememberDesignScale()
    Column(Modifier.fillMaxWidth().background(Color.Black)) {
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f), contentAlignment = Alignment.Center) {
            AndroidView(
                factory = { ctx ->
                    val view = LayoutInflater.from(ctx).inflate(R.layout.gx_player_view, null) as PlayerView
                    view.player = exo
                    view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                    view
                },
                modifier = Modifier.fillMaxSize(),
                update = { it.player = exo }
            )
            task.watermark?.let { wm ->
                Watermark(wm, AuthStorage.getUsername(), AuthStorage.getTel(), AuthStorage.getUid().toIntOrNull() ?: 0) { exo.pause() }
            }
            when (loadState.value) {
                "loading" -> CircularProgressIndicator(color = AppColors.Primary)
                "error" -> Text(
                    errorText.value,
                    color = Color.White,
                    fontSize = 13.sp,
                    modifier = Modifier.clickable {
                        retryCount.intValue = 0
                        scope.launch {
                            loadVideo(taskId, loadState, quality, url, urlType, qualities, lastPosition,
                                pendingAutoPlay, loadSeq, errorText, lastPosition.longValue)
                        }
                    }
                )
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(horizontal = s.scalePx(12), vertical = s.scalePx(6)),
            horizontalArrangement = Arrangement.spacedBy(s.scalePx(10)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val switchQuality = VideoSourceUpdater(exo, currentSource, lastPosition, isPlaying, url, urlType, retryCount, loadSeq)
            if (qualities.value.isNotEmpty()) {
                showSelectorMenu(currentSource.value, qualities.value) { q ->
                    switchQuality(q)
                    // The updater marks every switched source as HLS; a progressive file is played as such.
                    if (!q.url.contains(".m3u8")) urlType.value = "mp4"
                }
            }
            showSpeedMenu(speed.value) { level ->
                speed.value = level
                exo.setPlaybackSpeed(level)
            }
            if (task.is_trial) {
                Box(Modifier.weight(1f)) { showTrialPanel(task.trial_seconds, onBackToBuy) }
            }
            if (ended.value) {
                Text("下一节 ›", color = AppColors.Primary, fontSize = s.scaleSp(12), modifier = Modifier.clickable { onDone() })
            }
        }
    }
}

/** The learn screen's catalog: every task of the plan, the current one highlighted. */
@Composable
fun CatalogList(catalog: CourseCatalog?, currentTaskId: Int, modifier: Modifier, onSelect: (Int) -> Unit) {
    val s = rememberDesignScale()
    val tasks = flattenTasks(catalog)
    val isFree = catalog?.purchased == 1 || catalog?.isMember == 1
    LazyColumn(
        modifier,
        contentPadding = PaddingValues(horizontal = s.scalePx(18), vertical = s.scalePx(12)),
        verticalArrangement = Arrangement.spacedBy(s.scalePx(8))
    ) {
        items(tasks) { task ->
            LessonRow(s, task, task.id == currentTaskId, isFree, -1) { onSelect(task.id) }
        }
    }
}

/** Bottom bar of a text lesson: once it is read, leads to the next lesson. */
@Composable
fun NextTaskBar(show: Boolean, hasNext: Boolean, onNext: () -> Unit) {
    if (!show) return
    Box(
        Modifier.fillMaxWidth().background(AppColors.Card).padding(horizontal = 18.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            if (hasNext) "下一课时 ›" else "已是最后一节",
            color = if (hasNext) AppColors.Primary else AppColors.TextSecondary,
            fontSize = 14.sp,
            modifier = if (hasNext) Modifier.clickable { onNext() } else Modifier
        )
    }
}
