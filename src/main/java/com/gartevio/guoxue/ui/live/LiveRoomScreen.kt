package com.gartevio.guoxue.ui.live

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.data.ReplayRepo
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.player.FullscreenEffect
import com.gartevio.guoxue.ui.player.LocalFullscreen
import com.gartevio.guoxue.ui.player.PlayerChip
import com.gartevio.guoxue.ui.player.QualityButton
import com.gartevio.guoxue.ui.player.SpeedButton
import com.gartevio.guoxue.ui.theme.DecorFontFamily
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.currentDensityScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * SimpleDateFormat is not thread-safe, so this shared instance should only be used from one thread
 * at a time. The shown callers run during composition. It formats in the device's default time
 * zone.
 */
private val hmFmt = SimpleDateFormat("HH:mm", Locale.CHINA)

/**
 * This is shared in the same way as hmFmt. It produces the full date and time, for example
 * "2024.03.05 19:30", for starts that are not today or tomorrow.
 */
private val ymdFmt = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)

@Composable
fun BackButton(nav: NavActions, onCustom: (() -> Unit)? = null) {
    val D = currentDensityScale()
    Text(
        "‹",
        modifier = Modifier.clickable { if (onCustom != null) onCustom() else nav.back() },
        color = LiveColors.onDarkText,
        fontSize = D.sp(24),
    )
}

@Composable
fun CountdownUnit(value: Long, label: String) {
    val D = currentDensityScale()
    Row(verticalAlignment = Alignment.Bottom) {
        Text(
            value.toString().padStart(2, '0'),
            color = LiveColors.highlight,
            fontSize = D.sp(40),
            fontWeight = FontWeight.Light,
            lineHeight = D.sp(48),
        )
        Spacer(Modifier.width(D.dp(6)))
        Text(
            label,
            modifier = Modifier.padding(bottom = D.dp(6)),
            color = LiveColors.onDarkSubtle,
            fontSize = D.sp(16),
            fontWeight = FontWeight.Light,
        )
    }
}

@Composable
fun StatusText(text: String) {
    val D = currentDensityScale()
    Text(
        text,
        color = LiveColors.highlight,
        fontSize = D.sp(28),
        fontWeight = FontWeight.Light,
        lineHeight = D.sp(34),
        softWrap = false,
    )
}

@Composable
fun LiveRoomScreen(roomId: Int, nav: NavActions) {
    val D = currentDensityScale()
    val scope = rememberCoroutineScope()
    var room by remember(roomId) { mutableStateOf<LiveOpenRoom?>(null) }
    var loading by remember(roomId) { mutableStateOf(true) }
    var error by remember(roomId) { mutableStateOf<String?>(null) }
    var showGoodsDialog by remember { mutableStateOf(false) }
    var showGoodsSheet by remember(roomId) { mutableStateOf(false) }
    val layoutMode = LocalLayoutMode.current
    // Enabled only while the sheet is open, so Back dismisses the sheet instead of leaving the
    // room.
    BackHandler(showGoodsSheet) { showGoodsSheet = false }

    // On failure the previous room is kept and only error changes. A reload after a resume
    // therefore never blanks a page that is already shown, and the error text appears only when no
    // room has loaded yet. loading is cleared on both paths.
    suspend fun loadLiveRoom() {
        val result = LiveRepo.room(roomId)
        if (result.ok && result.data != null) {
            room = result.data
            error = null
        } else {
            val message = result.message
            // A blank server message falls back to a fixed text, so the failure screen never shows
            // an empty line.
            error = if (message.isBlank()) "直播间打不开,请稍后重试" else message
        }
        loading = false
    }

    val view = LocalView.current
    // Re-run whenever the status changes. onDispose clears the flag before it is applied again and
    // when the screen leaves. The screen stays on only while the room is neither upcoming nor
    // ended. A null room gives false.
    DisposableEffect(room?.status) {
        view.keepScreenOn = room?.let { !it.isUpcoming && !it.isEnded } == true
        onDispose { view.keepScreenOn = false }
    }
    LaunchedEffect(roomId) { loadLiveRoom() }
    val lifecycleOwner = LocalLifecycleOwner.current
    var resumedOnce by remember(roomId) { mutableStateOf(false) }
    // Adding the observer immediately delivers the lifecycle events up to the current state,
    // including ON_RESUME if the screen is already resumed. The flag swallows that first
    // ON_RESUME, because LaunchedEffect(roomId) already does the initial load.
    DisposableEffect(lifecycleOwner, roomId) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Reload when returning to the screen, but not on the first resume.
                if (resumedOnce) {
                    // This runs in the composition's scope, so a reload still in flight is
                    // cancelled when the screen leaves composition.
                    scope.launch { loadLiveRoom() }
                } else {
                    resumedOnce = true
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Keyed on status, so when a poll brings back a new status this effect restarts and the loop
    // ends once the room is no longer upcoming. A failed poll leaves the room unchanged, and
    // polling continues every 30 000 ms, that is 30 s.
    LaunchedEffect(room?.status) {
        // Keep checking a room that has not started yet so the page switches once it goes live.
        while (room?.isUpcoming == true) {
            delay(30_000L)
            val result = LiveRepo.room(roomId)
            if (result.ok && result.data != null) {
                room = result.data
            }
        }
    }

    val current = room
    Box(Modifier.fillMaxSize().background(LiveColors.background)) {
        when {
            // The spinner shows only before any room exists. Later reloads leave the current
            // content on screen.
            loading && current == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = LiveColors.highlight)
            }
            current == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(error ?: "直播间打不开", color = LiveColors.onDarkMuted, fontSize = D.sp(13))
            }
            // Upcoming is checked before ended. Anything that is neither upcoming nor ended is
            // treated as live, and ended rooms go to the replay view.
            current.isUpcoming -> LiveRoomContent(current, nav)
            !current.isEnded -> LiveStreamContent(current, nav) {
                // Wide layouts open a dialog. Narrow layouts open a bottom sheet, which the
                // BackHandler above closes first.
                if (layoutMode.isWide) showGoodsDialog = true else showGoodsSheet = true
            }
            else -> ReplayContent(current, nav)
        }
        if (showGoodsDialog && current != null) {
            GoodsDialog(current.goods, current.goodsCount, nav) { showGoodsDialog = false }
        }
        if (showGoodsSheet && current != null) {
            GoodsSheet(current.goods, current.goodsCount, nav) { showGoodsSheet = false }
        }
    }
}

@Composable
fun ShareButton(label: String, onClick: (() -> Unit)?) {
    val D = currentDensityScale()
    // clip comes before border so the click ripple is rounded too. With a null onClick the button
    // looks the same but does nothing.
    var modifier = Modifier
        .clip(RoundedCornerShape(D.dp(14)))
        .border(1.dp, LiveColors.chipBorder, RoundedCornerShape(D.dp(14)))
    if (onClick != null) {
        modifier = modifier.clickable { onClick() }
    }
    Box(modifier.padding(horizontal = D.dp(13), vertical = D.dp(5))) {
        Text(label, color = LiveColors.onDarkText, fontSize = D.sp(11.5))
    }
}

@Composable
fun LiveRoomContent(room: LiveOpenRoom, nav: NavActions) {
    val D = currentDensityScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on room.id only. A refreshed room object with the same id keeps the locally toggled
    // value rather than the server's field.
    var subscribed by remember(room.id) { mutableStateOf(room.subscribed == 1) }
    var busy by remember { mutableStateOf(false) }

    // The busy flag stops the switch row and the bottom button from sending overlapping requests.
    // The request asks for the opposite of the current state. On success the server's answer wins,
    // and missing data counts as not subscribed.
    suspend fun reserveLive() {
        if (busy) return
        busy = true
        try {
            val result = LiveRepo.subscribe(room.id, !subscribed)
            if (result.ok) {
                subscribed = result.data?.subscribed == 1
            } else {
                val message = result.message
                Toast.makeText(context, if (message.isBlank()) "预约失败" else message, Toast.LENGTH_SHORT).show()
            }
        } finally {
            // This runs in finally, so busy is cleared even if the request throws or the coroutine
            // is cancelled. Otherwise both controls would stay disabled.
            busy = false
        }
    }

    val countdown = rememberCountdown(room.startTime)
    Column(Modifier.fillMaxSize()) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(responsiveDp(300))
                .angledGradient(160f, 0f to LiveColors.heroTop, 1f to LiveColors.background)
        ) {
            Text(
                "遁",
                modifier = Modifier.align(Alignment.Center).padding(bottom = D.dp(40)),
                color = LiveColors.watermark,
                fontSize = D.sp(150),
                fontFamily = DecorFontFamily,
                lineHeight = D.sp(150),
            )
            Column(Modifier.fillMaxSize()) {
                Row(
                    Modifier.fillMaxWidth().height(D.dp(40)).padding(horizontal = D.dp(15)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BackButton(nav)
                    Spacer(Modifier.weight(1f))
                    ShareButton("分享") { shareLiveRoom(room) }
                }
                Spacer(Modifier.weight(1f))
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    val title = countdownTitle(countdown)
                    if (title != null) {
                        Text(title, color = LiveColors.onDarkSubtle, fontSize = D.sp(11))
                        Spacer(Modifier.height(D.dp(14)))
                    }
                    when (countdown) {
                        is Countdown.Days -> Row(verticalAlignment = Alignment.Bottom) {
                            CountdownUnit(countdown.days, "天")
                            Spacer(Modifier.width(D.dp(8)))
                            CountdownUnit(countdown.hours, "时")
                            Spacer(Modifier.width(D.dp(8)))
                            CountdownUnit(countdown.minutes, "分")
                        }
                        is Countdown.Hours -> Row(verticalAlignment = Alignment.Bottom) {
                            CountdownUnit(countdown.hours, "时")
                            Spacer(Modifier.width(D.dp(8)))
                            CountdownUnit(countdown.minutes, "分")
                            Spacer(Modifier.width(D.dp(8)))
                            CountdownUnit(countdown.seconds, "秒")
                        }
                        Countdown.StartingSoon -> StatusText("即 将 开 始")
                        Countdown.Delayed -> StatusText("尚 未 开 播")
                        Countdown.Unscheduled -> StatusText("时 间 待 定")
                    }
                    Spacer(Modifier.height(D.dp(14)))
                    val line = buildString {
                        // A startTime of zero or less means there is no scheduled time, so the
                        // time part is left out entirely.
                        if (room.startTime > 0L) {
                            append(if (countdown is Countdown.Delayed) "原定" else "")
                            append(formatStartTime(room.startTime))
                            append(" 开播")
                        }
                        val hint = when (countdown) {
                            Countdown.StartingSoon -> "等待主播开播"
                            Countdown.Delayed -> "请关注开播通知"
                            else -> null
                        }
                        // A waiting hint takes the place of the reservation count. The two are
                        // never shown together. The separator is added only when something
                        // precedes it.
                        if (hint != null) {
                            if (length > 0) append(" · ")
                            append(hint)
                        } else if (room.reserveCount > 0) {
                            if (length > 0) append(" · ")
                            append("已有 " + room.reserveCount + " 人预约")
                        }
                    }
                    Text(line, color = LiveColors.onDarkMuted, fontSize = D.sp(12))
                }
                Spacer(Modifier.weight(1.1f))
            }
        }
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(LiveColors.surface)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = D.dp(19))
        ) {
            Spacer(Modifier.height(D.dp(16)))
            Text(
                room.title,
                color = LiveColors.textPrimary,
                fontSize = D.sp(19),
                fontWeight = FontWeight.SemiBold,
                fontFamily = TitleFontFamily,
                lineHeight = D.sp(28.5),
            )
            Spacer(Modifier.height(D.dp(8)))
            val lecturer = room.lecturer.takeUnless { it.isBlank() }
            // startTime is in seconds, so it is multiplied by 1000 for Date. For example,
            // 1700000000 becomes 1700000000000 ms.
            val date = room.startTime.takeIf { it > 0L }?.let { ymdFmt.format(Date(it * 1000L)) }
            Text(listOfNotNull(lecturer, date).joinToString(" · "), color = LiveColors.textTertiary, fontSize = D.sp(12))
            Spacer(Modifier.height(D.dp(15)))
            WarmCard(D.dp(66)) {
                Row(
                    Modifier.fillMaxSize().padding(horizontal = D.dp(14)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier
                            .size(D.dp(40))
                            .clip(CircleShape)
                            .angledGradient(135f, 0f to Color(0xFFE8DCC0), 1f to Color(0xFFCDB68C))
                    )
                    Spacer(Modifier.width(D.dp(11)))
                    Column(Modifier.weight(1f)) {
                        Text(
                            room.lecturer,
                            color = LiveColors.textPrimary,
                            fontSize = D.sp(14),
                            fontWeight = FontWeight.Medium,
                            maxLines = 1,
                        )
                        Spacer(Modifier.height(D.dp(4)))
                        val firstCourse = room.courses.firstOrNull()
                        // Learners are shown only when the count is above zero. Otherwise the line
                        // reads just "主讲".
                        val learners = firstCourse?.learnerCount?.takeIf { it > 0 }?.let { "$it 人在学" }
                        Text(
                            listOfNotNull("主讲", learners).joinToString(" · "),
                            color = LiveColors.textTertiary,
                            fontSize = D.sp(11),
                            maxLines = 1,
                        )
                    }
                    val course = room.courses.firstOrNull()
                    if (course != null) {
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(D.dp(15)))
                                .border(1.dp, Color(0xFFE0C3BD), RoundedCornerShape(D.dp(15)))
                                .clickable { nav.openCourse(course.id) }
                                .padding(horizontal = D.dp(14), vertical = D.dp(7))
                        ) {
                            Text("看课程", color = LiveColors.accent, fontSize = D.sp(12))
                        }
                    }
                }
            }
            Spacer(Modifier.height(D.dp(14)))
            WarmCard(D.dp(50)) {
                Row(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = D.dp(15))
                        .clickable(enabled = !busy) { scope.launch { reserveLive() } },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "开播前提醒我",
                        modifier = Modifier.weight(1f),
                        color = LiveColors.textSecondary,
                        fontSize = D.sp(12.5),
                    )
                    Box(
                        Modifier
                            .width(D.dp(42))
                            .height(D.dp(24))
                            .clip(RoundedCornerShape(D.dp(12)))
                            .background(if (subscribed) LiveColors.accent else Color(0xFFDDD2BD)),
                        contentAlignment = if (subscribed) Alignment.CenterEnd else Alignment.CenterStart,
                    ) {
                        Box(
                            Modifier
                                .padding(horizontal = D.dp(2))
                                .size(D.dp(20))
                                .clip(CircleShape)
                                .background(Color.White)
                        )
                    }
                }
            }
            if (room.agenda.isNotEmpty()) {
                Spacer(Modifier.height(D.dp(14)))
                WarmCard {
                    Column(Modifier.padding(horizontal = D.dp(15), vertical = D.dp(15))) {
                        Text(
                            "本场内容",
                            color = LiveColors.textPrimary,
                            fontSize = D.sp(14.5),
                            fontWeight = FontWeight.SemiBold,
                        )
                        Spacer(Modifier.height(D.dp(10)))
                        for (item in room.agenda) {
                            Text(
                                item.time + " · " + item.text,
                                color = LiveColors.textSecondary,
                                fontSize = D.sp(12.5),
                                lineHeight = D.sp(25),
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(D.dp(24)))
        }
        Row(
            Modifier
                .fillMaxWidth()
                .background(LiveColors.cardBackground)
                .border(1.dp, LiveColors.border)
                .padding(horizontal = D.dp(19), vertical = D.dp(13)),
            horizontalArrangement = Arrangement.spacedBy(D.dp(10)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier
                    .height(D.dp(46))
                    .width(D.dp(52))
                    .clip(RoundedCornerShape(D.dp(14)))
                    .border(1.dp, LiveColors.border, RoundedCornerShape(D.dp(14))),
                contentAlignment = Alignment.Center,
            ) {
                Text("日程", color = LiveColors.textSecondary, fontSize = D.sp(11))
            }
            Box(
                Modifier
                    .weight(1f)
                    .height(D.dp(46))
                    .clip(RoundedCornerShape(D.dp(23)))
                    .background(if (subscribed) Color(0xFF8F2C22) else LiveColors.accent)
                    .clickable(enabled = !busy) { scope.launch { reserveLive() } },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    if (subscribed) "已预约 · 到时提醒" else "预约 · 开播提醒我",
                    color = Color.White,
                    fontSize = D.sp(15),
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * Hours appear only when they are nonzero and are not zero-padded. For example, 3725 gives
 * "1:02:05" and 125 gives "02:05".
 */
fun formatDuration(sec: Int): String {
    val h = sec / 3600
    val m = sec % 3600 / 60
    val s = sec % 60
    return if (h > 0) {
        String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
    } else {
        String.format(Locale.CHINA, "%02d:%02d", m, s)
    }
}

/**
 * date is in epoch seconds. Values of zero or less return the unscheduled text.
 */
fun formatStartTime(date: Long): String {
    if (date <= 0) return "时间待定"
    val cal = Calendar.getInstance().apply { timeInMillis = date * 1000L }
    val today = Calendar.getInstance()
    val isToday = today.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
            today.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)
    // Adding one day through Calendar handles the year rollover. On 31 Dec, "tomorrow" compares
    // against 1 Jan of the next year.
    val tomorrowCal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
    val isTomorrow = tomorrowCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
            tomorrowCal.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)
    val hour = cal.get(Calendar.HOUR_OF_DAY)
    val displayVal = hmFmt.format(Date(date * 1000L))
    return when {
        // Hours from 18 onwards use the evening wording. For example, today at 19:30 gives "今晚
        // 19:30" and today at 09:00 gives "今天 09:00".
        isToday -> "${if (hour >= 18) "今晚 " else "今天 "}$displayVal"
        isTomorrow -> "${if (hour >= 18) "明晚 " else "明天 "}$displayVal"
        else -> ymdFmt.format(Date(date * 1000L))
    }
}

@Composable
fun ReplayContent(room: LiveOpenRoom, nav: NavActions) {
    val D = currentDensityScale()
    var replayUrl by remember(room.id) { mutableStateOf<String?>(null) }
    var replayPending by remember(room.id) { mutableStateOf(false) }
    val fullscreenState = LocalFullscreen.current
    FullscreenEffect(fullscreenState)
    var fullscreen by fullscreenState
    // Enabled only in fullscreen, so Back exits fullscreen before leaving the screen.
    BackHandler(fullscreen) { fullscreen = false }
    var exoRef by remember { mutableStateOf<ExoPlayer?>(null) }
    var speed by remember { mutableStateOf(1f) }
    // This starts from the saved preference. The replay response may override it below with its
    // own default.
    var replayQuality by remember(room.id) { mutableStateOf(PlayerQualityPrefs.preferred) }
    var replayQualities by remember(room.id) { mutableStateOf(emptyList<PlayQuality>()) }

    // The speed is stored even when no player exists yet, so it is reapplied after a quality
    // switch.
    fun applySpeed(value: Float) {
        speed = value
        exoRef?.setPlaybackSpeed(value)
    }

    // Reloads the stream at the chosen quality, keeping position, play state and speed.
    fun switchReplayQuality(item: PlayQuality) {
        if (item.name == replayQuality) return
        val player = exoRef ?: return
        val position = player.currentPosition
        val playWhenReady = player.playWhenReady
        replayQuality = item.name
        // The choice is written to the shared preference, so later players start at this quality
        // too.
        PlayerQualityPrefs.preferred = item.name
        val mediaItem = MediaItem.Builder()
            .setUri(item.url)
            .setMimeType("application/x-mpegURL")
            .build()
        // Passing the saved position here makes the new stream start where the old one was, rather
        // than at zero.
        player.setMediaItem(mediaItem, position)
        player.prepare()
        // This is restored after prepare(), so a paused replay stays paused at the new quality.
        player.playWhenReady = playWhenReady
        player.setPlaybackSpeed(speed)
    }

    // Rooms without a replay fetch nothing and never set replayPending, so the "being prepared"
    // text is never shown for them.
    LaunchedEffect(room.id, room.hasReplay) {
        if (!room.hasReplay) return@LaunchedEffect
        val info = ReplayRepo.replay(room.id).takeIf { it.ok }?.data
        // A failed request, missing data or a blank URL are all treated as "replay not ready yet".
        if (info != null && !info.url.isBlank()) {
            replayUrl = info.url
            replayQualities = info.qualities
            // A blank server default leaves the preferred quality in place.
            info.defaultQuality.takeUnless { it.isBlank() }?.let { replayQuality = it }
        } else {
            replayPending = true
        }
    }

    // Fullscreen turns the whole column black and hides the details below the player.
    Column(Modifier.fillMaxSize().background(if (fullscreen) Color.Black else LiveColors.surface)) {
        val heroModifier = if (fullscreen) {
            Modifier.fillMaxSize().background(Color.Black)
        } else {
            Modifier
                .fillMaxWidth()
                .height(responsiveDp(246))
                .angledGradient(150f, 0f to LiveColors.replayHeroTop, 1f to LiveColors.background)
        }
        Box(heroModifier) {
            // The player instance is captured through this callback so the speed and quality
            // controls can act on it.
            VideoPlayer(replayUrl ?: "", "遁", room.cover, Modifier.fillMaxSize(), true) { exoRef = it }
            // The pending text is hidden as soon as a URL is available.
            if (replayPending && replayUrl == null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("回放整理中，请稍后再来", color = LiveColors.pendingText, fontSize = D.sp(13))
                }
            }
            if (!fullscreen) {
                Column(Modifier.fillMaxSize()) {
                    Row(
                        Modifier.fillMaxWidth().height(D.dp(36)).padding(horizontal = D.dp(15)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        BackButton(nav)
                        Spacer(Modifier.weight(1f))
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(D.dp(12)))
                                .background(LiveColors.tagBackground)
                                .padding(horizontal = D.dp(11), vertical = D.dp(4))
                        ) {
                            Text(
                                if (room.hasReplay) "回放 · VOD" else "已结束",
                                color = LiveColors.onDarkText,
                                fontSize = D.sp(10.5),
                            )
                        }
                        Spacer(Modifier.width(D.dp(8)))
                        ShareButton("分享") { shareLiveRoom(room) }
                    }
                    Spacer(Modifier.weight(1f))
                    // Playback controls appear only once a replay URL has loaded.
                    if (replayUrl != null) {
                        Row(
                            Modifier.fillMaxWidth().padding(horizontal = D.dp(15), vertical = D.dp(8)),
                            horizontalArrangement = Arrangement.spacedBy(D.dp(10)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            SpeedButton(speed, ::applySpeed)
                            if (replayQualities.isNotEmpty()) {
                                QualityButton(replayQuality, replayQualities) { switchReplayQuality(it) }
                            }
                            Spacer(Modifier.weight(1f))
                            PlayerChip("全屏") { fullscreen = true }
                        }
                    }
                }
            }
            if (fullscreen) {
                Row(
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = D.dp(14), bottom = D.dp(10)),
                    horizontalArrangement = Arrangement.spacedBy(D.dp(8)),
                    verticalAlignment = Alignment.Top,
                ) {
                    SpeedButton(speed, ::applySpeed)
                    if (replayQualities.isNotEmpty()) {
                        QualityButton(replayQuality, replayQualities) { switchReplayQuality(it) }
                    }
                    PlayerChip("退出全屏") { fullscreen = false }
                }
            }
        }
        if (!fullscreen) {
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = D.dp(19))
            ) {
                Spacer(Modifier.height(D.dp(18)))
                Text(
                    room.title,
                    color = LiveColors.textPrimary,
                    fontSize = D.sp(19),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = TitleFontFamily,
                    lineHeight = D.sp(28.5),
                )
                Spacer(Modifier.height(D.dp(8)))
                val date = room.startTime.takeIf { it > 0L }?.let { ymdFmt.format(Date(it * 1000L)) + " 直播" }
                val lecturer = room.lecturer
                Text(
                    listOfNotNull(date, if (lecturer.isBlank()) null else lecturer).joinToString(" · "),
                    color = LiveColors.textTertiary,
                    fontSize = D.sp(12),
                )
                // Chapters are listed only for rooms that have a replay.
                if (room.hasReplay && room.chapters.isNotEmpty()) {
                    Spacer(Modifier.height(D.dp(18)))
                    Text(
                        "回放章节",
                        color = LiveColors.textPrimary,
                        fontSize = D.sp(16),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = TitleFontFamily,
                    )
                    Spacer(Modifier.height(D.dp(10)))
                    for (chapter in room.chapters) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(bottom = D.dp(10))
                                .clip(RoundedCornerShape(D.dp(12)))
                                .background(LiveColors.cardBackground)
                                .border(1.dp, LiveColors.border, RoundedCornerShape(D.dp(12)))
                                .padding(horizontal = D.dp(15), vertical = D.dp(14)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                formatDuration(chapter.startSeconds),
                                color = LiveColors.accent,
                                fontSize = D.sp(12),
                                fontWeight = FontWeight.Medium,
                            )
                            Spacer(Modifier.width(D.dp(16)))
                            Text(
                                chapter.title,
                                color = LiveColors.textPrimary,
                                fontSize = D.sp(14),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }
                if (!room.hasReplay) {
                    Spacer(Modifier.height(D.dp(20)))
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(D.dp(14)))
                            .border(1.dp, LiveColors.border, RoundedCornerShape(D.dp(14)))
                            .padding(vertical = D.dp(30)),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text("无 回 放 态", color = LiveColors.textTertiary, fontSize = D.sp(11))
                        Spacer(Modifier.height(D.dp(18)))
                        Text(
                            "本场未提供回放",
                            color = LiveColors.textPrimary,
                            fontSize = D.sp(16),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = TitleFontFamily,
                        )
                        Spacer(Modifier.height(D.dp(10)))
                        Text("本场按讲师要求不留回放", color = LiveColors.textTertiary, fontSize = D.sp(12))
                    }
                }
                Spacer(Modifier.height(D.dp(24)))
            }
        }
    }
}

@Composable
fun WarmCard(height: Dp? = null, content: @Composable BoxScope.() -> Unit) {
    val D = currentDensityScale()
    val base = Modifier.fillMaxWidth()
    // A null height lets the card wrap its content. clip comes before background so the fill
    // follows the rounded corners.
    Box(
        (if (height != null) base.height(height) else base)
            .clip(RoundedCornerShape(D.dp(14)))
            .background(LiveColors.cardBackground)
            .border(1.dp, LiveColors.border, RoundedCornerShape(D.dp(14)))
    ) {
        content()
    }
}
