/*
 * Renders one live room as one of three pages, chosen from the loaded room's flags: a countdown
 * and reservation page before start, the live page while running, and a replay page after the end.
 * LiveRoomScreen owns loading through LiveRepo, reloads when the screen resumes, and polls every
 * 30 seconds while the room has not started. It also holds the screen awake only while the room is
 * live. The reservation page toggles a subscription and shows the server's answer. The replay page
 * fetches replay info from ReplayRepo and drives an ExoPlayer handed back by VideoPlayer, so speed
 * and quality changes reach the running stream. The formatting helpers turn second-based
 * timestamps and offsets into the strings these pages show.
 */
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
import com.gartevio.guoxue.share.ShareContent
import com.gartevio.guoxue.share.ShareLinks
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.player.LocalPlayerFullscreen
import com.gartevio.guoxue.ui.player.PlayerFullscreenEffect
import com.gartevio.guoxue.ui.player.TextButton
import com.gartevio.guoxue.ui.player.showSelectorMenu
import com.gartevio.guoxue.ui.player.showSpeedMenu
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Shared hour-minute formatter used only by formatStartTime for the today and tomorrow forms. No
 * time zone is set, so it uses the device default zone, the same zone Calendar.getInstance uses
 * there.
 */
private val hmFmt = SimpleDateFormat("HH:mm", Locale.CHINA)

/**
 * Full date-time formatter for start times beyond tomorrow and for the subtitle lines. Callers
 * pass epoch seconds multiplied by 1000, because the room timestamps here are in seconds.
 */
private val ymdFmt = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)

/**
 * A tap runs onCustom when one is supplied and skips nav.pop entirely in that case; without it the
 * tap pops the navigation stack.
 */
@Composable
fun BackButton(nav: NavActions, onCustom: (() -> Unit)? = null) {
    val D = rememberDesignScale()
    Text(
        "‹",
        modifier = Modifier.clickable { if (onCustom != null) onCustom() else nav.pop() },
        color = LiveColors.onDark85,
        fontSize = D.scaleSp(24),
    )
}

/**
 * The value is padded to at least two characters, so 5 shows as "05" and 123 stays "123". The
 * label sits in a bottom-aligned row and gets its own bottom padding, so it lines up near the foot
 * of the larger number.
 */
@Composable
fun CountdownUnit(value: Long, label: String) {
    val D = rememberDesignScale()
    Row(verticalAlignment = Alignment.Bottom) {
        Text(
            value.toString().padStart(2, '0'),
            color = LiveColors.gold,
            fontSize = D.scaleSp(40),
            fontWeight = FontWeight.Light,
            lineHeight = D.scaleSp(48),
        )
        Spacer(Modifier.width(D.scalePx(6)))
        Text(
            label,
            modifier = Modifier.padding(bottom = D.scalePx(6)),
            color = LiveColors.onDark70,
            fontSize = D.scaleSp(16),
            fontWeight = FontWeight.Light,
        )
    }
}

/**
 * The text is kept to one line (softWrap off) for the spaced-out status phrases shown in place of
 * a countdown.
 */
@Composable
fun StatusText(text: String) {
    val D = rememberDesignScale()
    Text(
        text,
        color = LiveColors.gold,
        fontSize = D.scaleSp(28),
        fontWeight = FontWeight.Light,
        lineHeight = D.scaleSp(34),
        softWrap = false,
    )
}

/**
 * Every piece of state except showGoodsDialog is keyed by roomId, so opening a different room
 * resets the room, the loading flag, the error and the sheet. The dialog flag is not keyed and
 * survives a room change.
 */
@Composable
fun LiveRoomScreen(roomId: Int, nav: NavActions) {
    val D = rememberDesignScale()
    val scope = rememberCoroutineScope()
    var room by remember(roomId) { mutableStateOf<LiveOpenRoom?>(null) }
    var loading by remember(roomId) { mutableStateOf(true) }
    var error by remember(roomId) { mutableStateOf<String?>(null) }
    var showGoodsDialog by remember { mutableStateOf(false) }
    var showGoodsSheet by remember(roomId) { mutableStateOf(false) }
    val layoutMode = LocalGxLayoutMode.current
    // Back is intercepted only while the sheet is open, so the first back press closes the sheet
    // instead of leaving the screen. The dialog gets no handler here.
    BackHandler(showGoodsSheet) { showGoodsSheet = false }

    // A load counts as a success only when the result succeeds and carries data. On failure the
    // previous room is kept and only the error changes; because the content checks for a missing
    // room first, a failed reload leaves the old page showing. A blank server message is replaced
    // by a default text. Loading is cleared in both branches and never set back to true, so later
    // reloads do not bring the spinner back.
    suspend fun loadLiveRoom() {
        val result = LiveRepo.room(roomId)
        if (result.isSuccess && result.data != null) {
            room = result.data
            error = null
        } else {
            val message = result.msg
            error = if (message.isBlank()) "直播间打不开,请稍后重试" else message
        }
        loading = false
    }

    val view = LocalView.current
    // Keyed on the live status, so the flag is recomputed each time the room moves between states.
    // With no room loaded the expression is false. onDispose clears the flag both when the key
    // changes and when the screen leaves.
    DisposableEffect(room?.live_status) {
        view.keepScreenOn = room?.let { !it.isNotStarted && !it.isEnded } == true
        onDispose { view.keepScreenOn = false }
    }
    // First load for this room; it reruns only when roomId changes.
    LaunchedEffect(roomId) { loadLiveRoom() }
    val lifecycleOwner = LocalLifecycleOwner.current
    var resumedOnce by remember(roomId) { mutableStateOf(false) }
    // addObserver replays lifecycle events up to the current state, so an owner that is already
    // resumed delivers ON_RESUME at once. That first event is skipped because the LaunchedEffect
    // above already loads the room; later resumes reload it.
    DisposableEffect(lifecycleOwner, roomId) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Reload when returning to the screen, but not on the first resume.
                if (resumedOnce) {
                    // Launched in the composition scope, so a reload still running is cancelled
                    // when the screen leaves composition.
                    scope.launch { loadLiveRoom() }
                } else {
                    resumedOnce = true
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Keyed on the live status. While the room is still null the loop does not run; once the first
    // load sets a status the effect restarts and polling begins. When a poll returns a new status,
    // the key change cancels this coroutine, and the relaunch ends at once because isNotStarted is
    // false. Failed polls are ignored and retried on the next pass.
    LaunchedEffect(room?.live_status) {
        // Keep checking a room that has not started yet so the page switches once it goes live.
        while (room?.isNotStarted == true) {
            // The wait comes before each fetch, so the first poll happens 30 seconds after a
            // not-started status is seen.
            delay(30_000L)
            val result = LiveRepo.room(roomId)
            if (result.isSuccess && result.data != null) {
                room = result.data
            }
        }
    }

    // Copied into a local val so the when branches below can smart-cast the delegated state to
    // non-null.
    val current = room
    Box(Modifier.fillMaxSize().background(LiveColors.playBottom)) {
        // The order matters. The spinner shows only while nothing has loaded yet, and the error
        // text only after loading ends without a room. isNotStarted is checked before isEnded, so
        // a room reporting both flags gets the countdown page.
        when {
            loading && current == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = LiveColors.gold)
            }
            current == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(error ?: "直播间打不开", color = LiveColors.onDark60, fontSize = D.scaleSp(13))
            }
            current.isNotStarted -> LiveRoomContent(current, nav)
            // The goods action picks its container from the layout mode: a dialog in SPLIT mode, a
            // bottom sheet otherwise.
            !current.isEnded -> LiveLivingContent(current, nav) {
                if (layoutMode == LayoutMode.SPLIT) showGoodsDialog = true else showGoodsSheet = true
            }
            else -> ReplayContent(current, nav)
        }
        // Drawn after the page content inside the same Box, so the shelf overlays sit on top of
        // it. Each one also needs a loaded room, because it reads that room's shelf and id.
        if (showGoodsDialog && current != null) {
            showShelfDialog(current.shelf, current.id, nav) { showGoodsDialog = false }
        }
        if (showGoodsSheet && current != null) {
            showShelfSheet(current.shelf, current.id, nav) { showGoodsSheet = false }
        }
    }
}

/**
 * With a null onClick no clickable modifier is added, so the chip is drawn but ignores taps.
 * Clipping comes before the border so the ripple stays inside the rounded shape.
 */
@Composable
fun ShareButton(label: String, onClick: (() -> Unit)?) {
    val D = rememberDesignScale()
    var modifier = Modifier
        .clip(RoundedCornerShape(D.scalePx(14)))
        .border(1.dp, LiveColors.chipBorder, RoundedCornerShape(D.scalePx(14)))
    if (onClick != null) {
        modifier = modifier.clickable { onClick() }
    }
    Box(modifier.padding(horizontal = D.scalePx(13), vertical = D.scalePx(5))) {
        Text(label, color = LiveColors.onDark85, fontSize = D.scaleSp(11.5))
    }
}

/**
 * subscribed and signupCnt are seeded from the room and keyed by room.id. A polled room object
 * with the same id therefore does not overwrite a toggle the user just made. busy is not keyed.
 */
@Composable
fun LiveRoomContent(room: LiveOpenRoom, nav: NavActions) {
    val D = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var subscribed by remember(room.id) { mutableStateOf(room.subscribed == 1) }
    var signupCnt by remember(room.id) { mutableStateOf(room.signup_cnt) }
    var busy by remember { mutableStateOf(false) }

    // Sends the opposite of the current subscription, so the same call both reserves and cancels.
    // The busy flag drops overlapping calls from repeated taps, and the finally block clears it
    // even on failure or cancellation. On success the server's values replace the local ones. For
    // example, unsubscribed with 12 sign-ups may return subscribed=1 and signup_cnt=13. If the
    // data is null, subscribed becomes false and the count stays.
    suspend fun reserveLive() {
        if (busy) return
        busy = true
        try {
            val result = LiveRepo.subscribe(room.id, !subscribed)
            if (result.isSuccess) {
                subscribed = result.data?.subscribed == 1
                signupCnt = result.data?.signup_cnt ?: signupCnt
            } else {
                val message = result.msg
                Toast.makeText(context, if (message.isBlank()) "预约失败" else message, Toast.LENGTH_SHORT).show()
            }
        } finally {
            busy = false
        }
    }

    // The when below branches on every Countdown case this page handles. Each of Dhm and Hms shows
    // three units, and each remaining case shows a fixed StatusText.
    val countdown = rememberLiveState(room.live_start_time)
    Column(Modifier.fillMaxSize()) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(D.scalePx(300))
                .drawBehindGradient(160f, 0f to LiveColors.playTopPre, 1f to LiveColors.playBottom)
        ) {
            // A large decorative glyph centred in the header, lifted by 40 units of bottom
            // padding; the controls column is drawn over it.
            Text(
                "遁",
                modifier = Modifier.align(Alignment.Center).padding(bottom = D.scalePx(40)),
                color = LiveColors.glyph,
                fontSize = D.scaleSp(150),
                fontFamily = GxCalligraphyFamily,
                lineHeight = D.scaleSp(150),
            )
            Column(Modifier.fillMaxSize()) {
                Row(
                    Modifier.fillMaxWidth().height(D.scalePx(40)).padding(horizontal = D.scalePx(15)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BackButton(nav)
                    Spacer(Modifier.weight(1f))
                    ShareButton("分享") { ShareLinks.share(room.title, ShareContent.LiveRoom(room.id), room.cover) }
                }
                Spacer(Modifier.weight(1f))
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // When statusHint returns null, both the hint text and its spacer are left
                    // out.
                    val title = countdown.statusHint()
                    if (title != null) {
                        Text(title, color = LiveColors.onDark70, fontSize = D.scaleSp(11))
                        Spacer(Modifier.height(D.scalePx(14)))
                    }
                    when (countdown) {
                        is Countdown.Dhm -> Row(verticalAlignment = Alignment.Bottom) {
                            CountdownUnit(countdown.days, "天")
                            Spacer(Modifier.width(D.scalePx(8)))
                            CountdownUnit(countdown.hours, "时")
                            Spacer(Modifier.width(D.scalePx(8)))
                            CountdownUnit(countdown.minutes, "分")
                        }
                        is Countdown.Hms -> Row(verticalAlignment = Alignment.Bottom) {
                            CountdownUnit(countdown.hours, "时")
                            Spacer(Modifier.width(D.scalePx(8)))
                            CountdownUnit(countdown.minutes, "分")
                            Spacer(Modifier.width(D.scalePx(8)))
                            CountdownUnit(countdown.seconds, "秒")
                        }
                        Countdown.Due -> StatusText("即 将 开 始")
                        Countdown.Overdue -> StatusText("尚 未 开 播")
                        Countdown.Unset -> StatusText("时 间 待 定")
                    }
                    Spacer(Modifier.height(D.scalePx(14)))
                    // Builds the info line from up to two parts joined by " · ". With a start time
                    // set, the time part comes first, prefixed by the "originally" word only when
                    // Overdue. A Due or Overdue hint takes priority over the sign-up count. For
                    // example, a start time of 0, a Hms countdown and 5 sign-ups gives just the
                    // sign-up text with no separator, because the builder is still empty when it
                    // is appended.
                    val line = buildString {
                        if (room.live_start_time > 0L) {
                            append(if (countdown is Countdown.Overdue) "原定" else "")
                            append(formatStartTime(room.live_start_time))
                            append(" 开播")
                        }
                        val hint = when (countdown) {
                            Countdown.Due -> "等待主播开播"
                            Countdown.Overdue -> "请关注开播通知"
                            else -> null
                        }
                        if (hint != null) {
                            if (length > 0) append(" · ")
                            append(hint)
                        } else if (signupCnt > 0) {
                            if (length > 0) append(" · ")
                            append("已有 " + signupCnt + " 人预约")
                        }
                    }
                    Text(line, color = LiveColors.onDark60, fontSize = D.scaleSp(12))
                }
                Spacer(Modifier.weight(1.1f))
            }
        }
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(LiveColors.pageWarm)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = D.scalePx(19))
        ) {
            Spacer(Modifier.height(D.scalePx(16)))
            Text(
                room.title,
                color = LiveColors.ink,
                fontSize = D.scaleSp(19),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily,
                lineHeight = D.scaleSp(28.5),
            )
            Spacer(Modifier.height(D.scalePx(8)))
            // A blank teacher and a non-positive start time are each dropped, so the line may hold
            // one part or be empty.
            val lecturer = room.teacher.takeUnless { it.isBlank() }
            val date = room.live_start_time.takeIf { it > 0L }?.let { ymdFmt.format(Date(it * 1000L)) }
            Text(listOfNotNull(lecturer, date).joinToString(" · "), color = LiveColors.textSecondary, fontSize = D.scaleSp(12))
            Spacer(Modifier.height(D.scalePx(15)))
            WarmCard(D.scalePx(66)) {
                Row(
                    Modifier.fillMaxSize().padding(horizontal = D.scalePx(14)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier
                            .size(D.scalePx(40))
                            .clip(CircleShape)
                            .drawBehindGradient(135f, 0f to Color(0xFFE8DCC0), 1f to Color(0xFFCDB68C))
                    )
                    Spacer(Modifier.width(D.scalePx(11)))
                    Column(Modifier.weight(1f)) {
                        Text(
                            room.teacher,
                            color = LiveColors.ink,
                            fontSize = D.scaleSp(14),
                            fontWeight = FontWeight.Medium,
                            maxLines = 1,
                        )
                        Spacer(Modifier.height(D.scalePx(4)))
                        val firstCourse = room.courses.firstOrNull()
                        // The learner count comes only from the first course. A missing or zero
                        // student_num leaves just the lecturer label.
                        val learners = firstCourse?.student_num?.takeIf { it > 0 }?.let { "$it 人在学" }
                        Text(
                            listOfNotNull("主讲", learners).joinToString(" · "),
                            color = LiveColors.textSecondary,
                            fontSize = D.scaleSp(11),
                            maxLines = 1,
                        )
                    }
                    // The course button appears only when the room lists at least one course; it
                    // opens that first course's detail page, passing course_set_id as a string.
                    val course = room.courses.firstOrNull()
                    if (course != null) {
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(D.scalePx(15)))
                                .border(1.dp, Color(0xFFE0C3BD), RoundedCornerShape(D.scalePx(15)))
                                .clickable { nav.push(NavDestination.CourseDetail(course.course_set_id.toString())) }
                                .padding(horizontal = D.scalePx(14), vertical = D.scalePx(7))
                        ) {
                            Text("看课程", color = LiveColors.primary, fontSize = D.scaleSp(12))
                        }
                    }
                }
            }
            Spacer(Modifier.height(D.scalePx(14)))
            // The whole row toggles the reservation and is disabled while a request is in flight.
            // The switch knob sits at the end when subscribed and at the start otherwise.
            WarmCard(D.scalePx(50)) {
                Row(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = D.scalePx(15))
                        .clickable(enabled = !busy) { scope.launch { reserveLive() } },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "开播前提醒我",
                        modifier = Modifier.weight(1f),
                        color = LiveColors.textSecondary,
                        fontSize = D.scaleSp(12.5),
                    )
                    Box(
                        Modifier
                            .width(D.scalePx(42))
                            .height(D.scalePx(24))
                            .clip(RoundedCornerShape(D.scalePx(12)))
                            .background(if (subscribed) LiveColors.primary else Color(0xFFDDD2BD)),
                        contentAlignment = if (subscribed) Alignment.CenterEnd else Alignment.CenterStart,
                    ) {
                        Box(
                            Modifier
                                .padding(horizontal = D.scalePx(2))
                                .size(D.scalePx(20))
                                .clip(CircleShape)
                                .background(Color.White)
                        )
                    }
                }
            }
            // The agenda card and its spacer are left out entirely when the agenda is empty.
            if (room.agenda.isNotEmpty()) {
                Spacer(Modifier.height(D.scalePx(14)))
                WarmCard {
                    Column(Modifier.padding(horizontal = D.scalePx(15), vertical = D.scalePx(15))) {
                        Text(
                            "本场内容",
                            color = LiveColors.ink,
                            fontSize = D.scaleSp(14.5),
                            fontWeight = FontWeight.SemiBold,
                        )
                        Spacer(Modifier.height(D.scalePx(10)))
                        for (item in room.agenda) {
                            Text(
                                "${item.seq} · ${item.title}",
                                color = LiveColors.textSecondary,
                                fontSize = D.scaleSp(12.5),
                                lineHeight = D.scaleSp(25),
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(D.scalePx(24)))
        }
        Row(
            Modifier
                .fillMaxWidth()
                .background(LiveColors.cardWarm)
                .border(1.dp, LiveColors.borderWarm)
                .padding(horizontal = D.scalePx(19), vertical = D.scalePx(13)),
            horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier
                    .height(D.scalePx(46))
                    .width(D.scalePx(52))
                    .clip(RoundedCornerShape(D.scalePx(14)))
                    .border(1.dp, LiveColors.borderWarm, RoundedCornerShape(D.scalePx(14))),
                contentAlignment = Alignment.Center,
            ) {
                Text("日程", color = LiveColors.textSecondary, fontSize = D.scaleSp(11))
            }
            // Runs the same toggle as the reminder row, so tapping it again after reserving
            // cancels the reservation. The darker fill and the label show the subscribed state.
            Box(
                Modifier
                    .weight(1f)
                    .height(D.scalePx(46))
                    .clip(RoundedCornerShape(D.scalePx(23)))
                    .background(if (subscribed) Color(0xFF8F2C22) else LiveColors.primary)
                    .clickable(enabled = !busy) { scope.launch { reserveLive() } },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    if (subscribed) "已预约 · 到时提醒" else "预约 · 开播提醒我",
                    color = Color.White,
                    fontSize = D.scaleSp(15),
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * Splits whole seconds into hours, minutes and seconds, and drops the hour field when it is zero.
 * For example, 3725 gives h=1, m=2, s=5 and formats as "1:02:05", while 125 gives "02:05".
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
 * Takes epoch seconds; zero or negative values return the pending placeholder. Today and tomorrow
 * are matched by year plus day-of-year, and tomorrow is found by adding one day, so 31 December
 * correctly yields a tomorrow in the next year. A start hour of 18 or later picks the evening
 * word. For example, 20:30 today gives the "tonight" form plus "20:30". Any other day, past days
 * included, uses the full date format.
 */
fun formatStartTime(date: Long): String {
    if (date <= 0) return "时间待定"
    val cal = Calendar.getInstance().apply { timeInMillis = date * 1000L }
    val today = Calendar.getInstance()
    val isToday = today.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
            today.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)
    val tomorrowCal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
    val isTomorrow = tomorrowCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
            tomorrowCal.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)
    val hour = cal.get(Calendar.HOUR_OF_DAY)
    val displayVal = hmFmt.format(Date(date * 1000L))
    return when {
        isToday -> "${if (hour >= 18) "今晚 " else "今天 "}$displayVal"
        isTomorrow -> "${if (hour >= 18) "明晚 " else "明天 "}$displayVal"
        else -> ymdFmt.format(Date(date * 1000L))
    }
}

/**
 * The fullscreen flag comes from a composition local shared with PlayerFullscreenEffect, and back
 * leaves fullscreen first. exoRef is filled by VideoPlayer's callback. The quality starts from the
 * saved preference and may be replaced by the server default once the replay loads.
 */
@Composable
fun ReplayContent(room: LiveOpenRoom, nav: NavActions) {
    val D = rememberDesignScale()
    var replayUrl by remember(room.id) { mutableStateOf<String?>(null) }
    var replayPending by remember(room.id) { mutableStateOf(false) }
    val fullscreenState = LocalPlayerFullscreen.current
    PlayerFullscreenEffect(fullscreenState)
    var fullscreen by fullscreenState
    BackHandler(fullscreen) { fullscreen = false }
    var exoRef by remember { mutableStateOf<ExoPlayer?>(null) }
    var speed by remember { mutableStateOf(1f) }
    var replayQuality by remember(room.id) { mutableStateOf(PlayerQualityPrefs.getQuality()) }
    var replayQualities by remember(room.id) { mutableStateOf(emptyList<PlayQuality>()) }

    // The speed is stored as state so a later quality switch can apply it again. Before the player
    // exists, only the stored value changes.
    fun applySpeed(value: Float) {
        speed = value
        exoRef?.setPlaybackSpeed(value)
    }

    // Reloads the stream at the chosen quality, keeping position, play state and speed.
    fun switchReplayQuality(item: PlayQuality) {
        // Choosing the current quality returns early and causes no reload.
        if (item.quality == replayQuality) return
        // Without a player the switch does nothing, and the selected quality is not updated
        // either.
        val player = exoRef ?: return
        // Position and play state are read before the media item is replaced, so playback can
        // resume from the same point.
        val position = player.currentPosition
        val playWhenReady = player.playWhenReady
        replayQuality = item.quality
        // The choice is saved as the preference, which seeds replayQuality the next time a replay
        // opens.
        PlayerQualityPrefs.setQuality(item.quality)
        val mediaItem = MediaItem.Builder()
            .setUri(item.url)
            .setMimeType("application/x-mpegURL")
            .build()
        // The new item starts at the saved position; prepare must follow setMediaItem to load it,
        // and then the play state and speed are restored.
        player.setMediaItem(mediaItem, position)
        player.prepare()
        player.playWhenReady = playWhenReady
        player.setPlaybackSpeed(speed)
    }

    // Fetches only when a replay is available, once per room id and availability. A failed call or
    // a blank URL marks the replay as pending. A non-blank server default quality replaces the one
    // from preferences but is not written back to them.
    LaunchedEffect(room.id, room.isReplayAvailable) {
        if (!room.isReplayAvailable) return@LaunchedEffect
        val info = ReplayRepo.replay(room.id).takeIf { it.isSuccess }?.data
        if (info != null && !info.url.isBlank()) {
            replayUrl = info.url
            replayQualities = info.qualities
            info.defaultQuality.takeUnless { it.isBlank() }?.let { replayQuality = it }
        } else {
            replayPending = true
        }
    }

    Column(Modifier.fillMaxSize().background(if (fullscreen) Color.Black else LiveColors.pageWarm)) {
        // In fullscreen the player area fills the whole column on black; otherwise it has a fixed
        // height over a gradient.
        val heroModifier = if (fullscreen) {
            Modifier.fillMaxSize().background(Color.Black)
        } else {
            Modifier
                .fillMaxWidth()
                .height(D.scalePx(246))
                .drawBehindGradient(150f, 0f to LiveColors.playTopReplay, 1f to LiveColors.playBottom)
        }
        Box(heroModifier) {
            // The callback stores the player so the speed and quality controls can act on it.
            VideoPlayer(replayUrl ?: "", "遁", room.cover, Modifier.fillMaxSize(), true) { exoRef = it }
            // The pending message shows only after a fetch has failed or returned no URL, and
            // never once a URL is known.
            if (replayPending && replayUrl == null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("回放整理中，请稍后再来", color = LiveColors.onDark70, fontSize = D.scaleSp(13))
                }
            }
            if (!fullscreen) {
                Column(Modifier.fillMaxSize()) {
                    Row(
                        Modifier.fillMaxWidth().height(D.scalePx(36)).padding(horizontal = D.scalePx(15)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        BackButton(nav)
                        Spacer(Modifier.weight(1f))
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(D.scalePx(12)))
                                .background(LiveColors.chipFill)
                                .padding(horizontal = D.scalePx(11), vertical = D.scalePx(4))
                        ) {
                            Text(
                                if (room.isReplayAvailable) "回放 · VOD" else "已结束",
                                color = LiveColors.onDark85,
                                fontSize = D.scaleSp(10.5),
                            )
                        }
                        Spacer(Modifier.width(D.scalePx(8)))
                        ShareButton("分享") { ShareLinks.share(room.title, ShareContent.LiveRoom(room.id), room.cover) }
                    }
                    Spacer(Modifier.weight(1f))
                    // Playback controls appear only after a replay URL has loaded. The quality
                    // selector is hidden when the server lists no qualities.
                    if (replayUrl != null) {
                        Row(
                            Modifier.fillMaxWidth().padding(horizontal = D.scalePx(15), vertical = D.scalePx(8)),
                            horizontalArrangement = Arrangement.spacedBy(D.scalePx(10)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            showSpeedMenu(speed, ::applySpeed)
                            if (replayQualities.isNotEmpty()) {
                                showSelectorMenu(replayQuality, replayQualities) { switchReplayQuality(it) }
                            }
                            Spacer(Modifier.weight(1f))
                            TextButton("全屏") { fullscreen = true }
                        }
                    }
                }
            }
            // In fullscreen the top bar is hidden, and the same speed and quality controls move to
            // the bottom-left corner with an exit button.
            if (fullscreen) {
                Row(
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = D.scalePx(14), bottom = D.scalePx(10)),
                    horizontalArrangement = Arrangement.spacedBy(D.scalePx(8)),
                    verticalAlignment = Alignment.Top,
                ) {
                    showSpeedMenu(speed, ::applySpeed)
                    if (replayQualities.isNotEmpty()) {
                        showSelectorMenu(replayQuality, replayQualities) { switchReplayQuality(it) }
                    }
                    TextButton("退出全屏") { fullscreen = false }
                }
            }
        }
        // The details column exists only outside fullscreen and takes the height left under the
        // player.
        if (!fullscreen) {
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = D.scalePx(19))
            ) {
                Spacer(Modifier.height(D.scalePx(18)))
                Text(
                    room.title,
                    color = LiveColors.ink,
                    fontSize = D.scaleSp(19),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GxSerifFamily,
                    lineHeight = D.scaleSp(28.5),
                )
                Spacer(Modifier.height(D.scalePx(8)))
                // Here the date, with its broadcast suffix, comes before the lecturer, the reverse
                // of the order on the pre-start page. Either part is dropped when missing.
                val date = room.live_start_time.takeIf { it > 0L }?.let { ymdFmt.format(Date(it * 1000L)) + " 直播" }
                val lecturer = room.teacher
                Text(
                    listOfNotNull(date, if (lecturer.isBlank()) null else lecturer).joinToString(" · "),
                    color = LiveColors.textSecondary,
                    fontSize = D.scaleSp(12),
                )
                // Chapters are listed only when a replay exists and has chapters. Each row shows
                // its offset formatted by formatDuration and has no tap action.
                if (room.isReplayAvailable && room.chapters.isNotEmpty()) {
                    Spacer(Modifier.height(D.scalePx(18)))
                    Text(
                        "回放章节",
                        color = LiveColors.ink,
                        fontSize = D.scaleSp(16),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = GxSerifFamily,
                    )
                    Spacer(Modifier.height(D.scalePx(10)))
                    for (chapter in room.chapters) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(bottom = D.scalePx(10))
                                .clip(RoundedCornerShape(D.scalePx(12)))
                                .background(LiveColors.cardWarm)
                                .border(1.dp, LiveColors.borderWarm, RoundedCornerShape(D.scalePx(12)))
                                .padding(horizontal = D.scalePx(15), vertical = D.scalePx(14)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                formatDuration(chapter.offset_sec),
                                color = LiveColors.primary,
                                fontSize = D.scaleSp(12),
                                fontWeight = FontWeight.Medium,
                            )
                            Spacer(Modifier.width(D.scalePx(16)))
                            Text(
                                chapter.title,
                                color = LiveColors.ink,
                                fontSize = D.scaleSp(14),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }
                // When no replay is offered, this fixed explanation card replaces the chapter
                // list.
                if (!room.isReplayAvailable) {
                    Spacer(Modifier.height(D.scalePx(20)))
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(D.scalePx(14)))
                            .border(1.dp, LiveColors.borderWarm, RoundedCornerShape(D.scalePx(14)))
                            .padding(vertical = D.scalePx(30)),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text("无 回 放 态", color = LiveColors.textSecondary, fontSize = D.scaleSp(11))
                        Spacer(Modifier.height(D.scalePx(18)))
                        Text(
                            "本场未提供回放",
                            color = LiveColors.ink,
                            fontSize = D.scaleSp(16),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = GxSerifFamily,
                        )
                        Spacer(Modifier.height(D.scalePx(10)))
                        Text("本场按讲师要求不留回放", color = LiveColors.textSecondary, fontSize = D.scaleSp(12))
                    }
                }
                Spacer(Modifier.height(D.scalePx(24)))
            }
        }
    }
}

/**
 * With a height the card is fixed to it; without one it wraps its content. The shape is clipped
 * before the background and border so both follow the rounded corners.
 */
@Composable
fun WarmCard(height: Dp? = null, content: @Composable BoxScope.() -> Unit) {
    val D = rememberDesignScale()
    val base = Modifier.fillMaxWidth()
    Box(
        (if (height != null) base.height(height) else base)
            .clip(RoundedCornerShape(D.scalePx(14)))
            .background(LiveColors.cardWarm)
            .border(1.dp, LiveColors.borderWarm, RoundedCornerShape(D.scalePx(14)))
    ) {
        content()
    }
}
