/*
 * Lays out one lesson's playback screen. The player sits on top. Below it come the title, a
 * subtitle and three tabs (catalog, notes, exercises), and on top of all of these float a
 * bottom-corner card, an action sheet and a quit dialog. When fullscreen or picture-in-picture is
 * active, everything but the player is dropped and the background turns black. Three local flags
 * drive the UI: selectedTab picks the tab body, showActions opens the sheet and showQuit opens the
 * dialog. Each sheet callback clears showActions before acting. The window is kept awake for as
 * long as the screen stays composed.
 */
package com.gartevio.guoxue.ui.learn

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.share.ShareContent
import com.gartevio.guoxue.share.ShareSheetState
import com.gartevio.guoxue.ui.course.toLogin
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.player.LocalPlayerFullscreen
import com.gartevio.guoxue.ui.player.PlayerFullscreenEffect
import com.gartevio.guoxue.ui.player.PipController
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.SubjectStyleMatcher
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * Most data and every navigation or playback action comes in from the caller. The screen itself
 * holds only the tab choice and the two overlay flags, so the caller owns the next-lesson
 * countdown, saved position and player controls.
 */
@Composable
fun LessonScreen(
    lesson: TaskContent,
    lessonId: Int,
    notesKey: Int,
    catalog: CourseCatalog?,
    progress: PlanProgress?,
    courseName: String,
    courseId: Int,
    shareContent: ShareContent?,
    nextLessonTitle: String?,
    nextLessonId: Int,
    showNextLesson: Boolean,
    nextLessonCountdown: Int?,
    navigator: NavActions,
    onCompleted: () -> Unit,
    onOpenLesson: (Int) -> Unit,
    onDismissNextLesson: () -> Unit,
    onPlayNext: () -> Unit,
    startPositionMs: Long,
    onPositionSaved: (Long) -> Unit,
    onControls: (PlayerControls) -> Unit,
    playerControls: PlayerControls?
) {
    // The design scale turns design-pixel and design-sp numbers into sizes for this device; every
    // scalePx and scaleSp call below goes through it.
    val scale = rememberDesignScale()
    val fullscreenState = LocalPlayerFullscreen.current
    PlayerFullscreenEffect(fullscreenState)
    val isFullscreen = fullscreenState.value
    // The back handler is enabled only in fullscreen, so back first leaves fullscreen; outside
    // fullscreen, back falls through to whatever handler comes next.
    BackHandler(enabled = isFullscreen) { fullscreenState.value = false }

    val isPipActive by PipController.pipActiveState
    // Fullscreen and picture-in-picture both show only the player.
    val immersive = isFullscreen || isPipActive

    val context = LocalContext.current
    // These flags use plain remember, not rememberSaveable, so the tab resets to CATALOG and both
    // overlays close whenever the screen re-enters composition.
    var selectedTab by remember { mutableStateOf(LearnTab.CATALOG) }
    var showActions by remember { mutableStateOf(false) }
    var showQuit by remember { mutableStateOf(false) }

    val view = LocalView.current
    val density = LocalDensity.current
    // The top system inset is read from the root window insets on each recomposition and falls
    // back to 0 when none are available. It is converted to dp so it can be taken off the player
    // height: with a 220-unit scaled height of 220dp and a 24dp inset, the player box is 196dp.
    val insetTop = ViewCompat.getRootWindowInsets(view)?.systemWindowInsets?.top ?: 0
    val statusBarTop = with(density) { insetTop.toDp() }

    // Keeps the screen awake while the lesson is shown.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        // The Unit key means this runs once per entry into composition; onDispose clears the flag
        // so the screen can sleep again after leaving the lesson.
        onDispose { view.keepScreenOn = false }
    }

    // lessonPosition is the lesson's 1-based place in the flattened task list, and 0 when lessonId
    // is absent, because indexOfFirst gives -1. A lesson third in the list gives 3.
    val tasks = flattenTasks(catalog)
    val lessonPosition = tasks.indexOfFirst { it.id == lessonId } + 1
    // Exercises keep catalog order and are matched only by the three exact type strings; tasks of
    // any other type never reach the exam tab.
    val exercises = ArrayList<CatalogTask>()
    for (task in tasks) {
        if (task.type == "testpaper" || task.type == "homework" || task.type == "exercise") {
            exercises.add(task)
        }
    }

    // The root is a Box, not just the Column, so the card, sheet and dialog further down can be
    // drawn over the content.
    Box(
        Modifier
            .fillMaxSize()
            .background(if (immersive) Color.Black else AppColors.Background)
    ) {
        Column(Modifier.fillMaxSize()) {
            // When immersive, the player box takes the whole screen; otherwise its height is the
            // scaled height minus the status bar.
            Box(
                if (immersive) Modifier.fillMaxSize()
                else Modifier.fillMaxWidth().height(scale.scalePx(220) - statusBarTop)
            ) {
                // Keying on lessonId throws away LearnTaskScreen's internal state whenever the
                // lesson changes, so a new lesson does not carry on the previous one's player
                // state.
                key(lessonId) {
                    // Arguments are positional: the login lambda and the Buy push (with notesKey
                    // and courseId) are handed to the task screen for it to call.
                    LearnTaskScreen(
                        lessonId,
                        lesson,
                        onCompleted,
                        { navigator.toLogin() },
                        { navigator.push(NavDestination.Buy(notesKey, courseId)) },
                        onPositionSaved,
                        onPlayNext,
                        startPositionMs,
                        onControls
                    )
                }
                // The round back button is laid over the player's top-left corner, and
                // statusBarsPadding keeps it below the status bar; it is hidden when immersive.
                if (!immersive) {
                    Box(
                        Modifier
                            .align(Alignment.TopStart)
                            .statusBarsPadding()
                            .padding(start = scale.scalePx(16), top = scale.scalePx(4))
                            .size(scale.scalePx(34))
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.18f))
                            .clickable { navigator.pop() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_nav_back),
                            "返回",
                            Modifier.size(scale.scalePx(20)),
                            tint = Color.White
                        )
                    }
                }
                // The share button appears only when there is content to share. The sheet title is
                // the course name, or the lesson title when the course name is blank.
                if (!immersive && shareContent != null) {
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .statusBarsPadding()
                            .padding(top = scale.scalePx(4), end = scale.scalePx(16))
                            .size(scale.scalePx(34))
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.18f))
                            .clickable { ShareSheetState.show(courseName.ifBlank { lesson.title }, shareContent, lesson.cover) },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_more_share),
                            "分享",
                            Modifier.size(scale.scalePx(20)),
                            tint = Color.White
                        )
                    }
                }
            }

            if (!immersive) {
                // The countdown banner opens nextLessonId through onOpenLesson. Its visibility and
                // count come entirely from the caller.
                if (showNextLesson) {
                    NextLessonCountdown(
                        nextLessonTitle,
                        { onOpenLesson(nextLessonId) },
                        nextLessonCountdown,
                        onDismissNextLesson
                    )
                }
                Column(
                    Modifier.padding(start = scale.scalePx(18), top = scale.scalePx(16), end = scale.scalePx(18))
                ) {
                    // A blank lesson title falls back to a fixed placeholder, so the header is
                    // never empty.
                    val pageTitle = lesson.title.ifBlank { "课时学习" }
                    Text(
                        text = pageTitle,
                        color = AppColors.Ink,
                        fontSize = scale.scaleSp(18),
                        fontWeight = FontWeight.Bold,
                        fontFamily = GxSerifFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    // The subtitle joins the course name and lesson number with a separator only
                    // when both exist. For course "论语" at position 3 it reads "论语 · 第 3 课"; with a
                    // blank name it is just "第 3 课". With a blank name and position 0 it is empty,
                    // and the spacer and text are skipped.
                    val builder = StringBuilder()
                    if (!courseName.isBlank()) builder.append(courseName)
                    if (lessonPosition > 0) {
                        if (builder.isNotEmpty()) builder.append(" · ")
                        builder.append("第 $lessonPosition 课")
                    }
                    val subtitle = builder.toString()
                    if (!subtitle.isBlank()) {
                        Spacer(Modifier.height(scale.scalePx(5)))
                        Text(
                            text = subtitle,
                            color = AppColors.TextSecondary,
                            fontSize = scale.scaleSp(12),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = scale.scalePx(16)),
                        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(22))
                    ) {
                        // Tabs follow LearnTab.entries order. IntrinsicSize.Max on the column
                        // makes the fillMaxWidth underline exactly as wide as its label.
                        for (tab in LearnTab.entries) {
                            val selected = tab == selectedTab
                            Column(
                                Modifier
                                    .width(IntrinsicSize.Max)
                                    .clickable { selectedTab = tab },
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = tab.label,
                                    modifier = Modifier.padding(bottom = scale.scalePx(10)),
                                    color = if (selected) AppColors.Primary else AppColors.TextSecondary,
                                    fontSize = scale.scaleSp(14),
                                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                                )
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(scale.scalePx(2))
                                        .background(if (selected) AppColors.Primary else Color.Transparent)
                                )
                            }
                        }
                    }
                    // A thin divider runs under the tab row, across the padded column.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(Color(0xFFE6DDCC))
                    )
                }

                // Each tab body gets weight(1f), so it fills the height left under the header and
                // scrolls within it rather than pushing the page.
                when (selectedTab) {
                    LearnTab.CATALOG -> CatalogList(
                        catalog,
                        lessonId,
                        Modifier.weight(1f).fillMaxWidth(),
                        onOpenLesson
                    )
                    LearnTab.NOTE -> notesPanel(
                        lessonId,
                        notesKey,
                        Modifier.weight(1f).fillMaxWidth(),
                        playerControls
                    )
                    LearnTab.EXAM -> ExerciseList(
                        exercises,
                        Modifier.weight(1f).fillMaxWidth(),
                        { task: CatalogTask -> navigator.push(NavDestination.Exam(task.id, task.type)) }
                    )
                }
            }
        }

        // The floating card at the bottom end is the only way to open the action sheet.
        if (!immersive) {
            LoadingCard(
                modifier = Modifier.align(Alignment.BottomEnd),
                onClick = { showActions = true }
            )
        }

        // The extra immersive check hides the sheet in fullscreen or picture-in-picture without
        // clearing showActions, so an open sheet comes back when immersive mode ends.
        if (showActions && !immersive) {
            val title = if (courseName.isBlank()) lesson.title else courseName
            val subjectName = if (courseName.isBlank()) lesson.title else courseName
            // The subject badge is looked up from the same name as the title: the course name, or
            // the lesson title when that is blank.
            val subjectLabel = SubjectStyleMatcher.findStyle(subjectName).badge
            // Progress reads like "已学到 5/20 课时" for 5 finished of 20. Without progress it becomes
            // an empty string at the call.
            val progressText = if (progress != null) {
                "已学到 " + progress.finished + "/" + progress.total + " 课时"
            } else {
                null
            }
            // Callbacks are positional: course detail, share, back to the catalog tab, quit, and
            // dismiss. The final Boolean passes whether share content exists.
            CourseActionSheet(
                title,
                subjectLabel,
                progressText ?: "",
                {
                    showActions = false
                    navigator.push(NavDestination.CourseDetail(courseId.toString()))
                },
                {
                    showActions = false
                    // The null check is repeated inside the callback, so the share action does
                    // nothing when there is no content.
                    if (shareContent != null) ShareSheetState.show(courseName.ifBlank { lesson.title }, shareContent, lesson.cover)
                },
                {
                    showActions = false
                    selectedTab = LearnTab.CATALOG
                },
                {
                    showActions = false
                    // The sheet closes before the quit dialog opens, so the two overlays are never
                    // shown together.
                    showQuit = true
                },
                { showActions = false },
                shareContent != null
            )
        }

        // Like the sheet, the dialog is hidden but not reset while immersive.
        if (showQuit && !immersive) {
            val title = if (courseName.isBlank()) lesson.title else courseName
            QuitCourseDialog(
                title,
                {
                    showQuit = false
                    // Confirming closes the dialog and then runs the remove action on this course,
                    // passing a state object newly made at this call.
                    RemoveCourseFromListAction(courseId, context, navigator, mutableStateOf(true)).invoke()
                },
                { showQuit = false }
            )
        }
    }
}
