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
import com.gartevio.guoxue.data.CourseProgress
import com.gartevio.guoxue.data.Lesson
import com.gartevio.guoxue.share.ShareContent
import com.gartevio.guoxue.ui.nav.LearnNavigator
import com.gartevio.guoxue.ui.player.FullscreenEffect
import com.gartevio.guoxue.ui.player.LocalFullscreenState
import com.gartevio.guoxue.ui.player.PipController
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.SubjectStyleMatcher
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * Learning page for one lesson: player on top, then title, subtitle and the catalog, notes and
 * exam tabs. In fullscreen or picture-in-picture only the player is drawn, on black.
 */
@Composable
fun LessonScreen(
    lesson: Lesson,
    lessonId: Int,
    notesKey: Int,
    catalog: CourseCatalog,
    progress: CourseProgress?,
    courseName: String,
    courseId: Int,
    shareContent: ShareContent?,
    nextLessonTitle: String,
    nextLessonId: Int,
    showNextLesson: Boolean,
    nextLessonCountdown: Int?,
    navigator: LearnNavigator,
    onPlayerClick: () -> Unit,
    onOpenLesson: (Int) -> Unit,
    onDismissNextLesson: () -> Unit,
    onPlayerReady: () -> Unit,
    startPositionMs: Long,
    onPlayingIndexChange: (Int) -> Unit,
    onPositionSaved: (Long) -> Unit,
    playerControls: PlayerControls
) {
    val scale = rememberDesignScale()
    val fullscreenState = LocalFullscreenState.current
    FullscreenEffect(fullscreenState)
    val isFullscreen = fullscreenState.value
    // Back is intercepted only while fullscreen, so the first press leaves fullscreen and a later
    // press reaches normal back navigation.
    BackHandler(enabled = isFullscreen) { fullscreenState.value = false }

    val isPipActive by PipController.pipActiveState
    // Fullscreen and picture-in-picture both show only the player.
    val immersive = isFullscreen || isPipActive

    val context = LocalContext.current
    var selectedTab by remember { mutableStateOf(LearnTab.CATALOG) }
    var showActions by remember { mutableStateOf(false) }
    var showQuit by remember { mutableStateOf(false) }
    // Keyed on lessonId, so opening another lesson resets the highlight to -1 (no playing entry)
    // until the new player reports an index.
    var playingIndex by remember(lessonId) { mutableIntStateOf(-1) }

    val view = LocalView.current
    val density = LocalDensity.current
    // Root insets are null while the view is not attached, which gives 0 and leaves the player box
    // at the full design height.
    val insetTop = ViewCompat.getRootWindowInsets(view)?.systemWindowInsets?.top ?: 0
    val statusBarTop = with(density) { insetTop.toDp() }

    // Keeps the screen awake while the lesson is shown.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }

    val tasks = allTasks(catalog)
    // One-based position in the flattened catalog: the third task gives 3. A lesson that is not
    // found gives -1 + 1 = 0, which hides the "第 N 课" part of the subtitle.
    val lessonPosition = tasks.indexOfFirst { it.id == lessonId } + 1
    val exercises = ArrayList<CatalogTask>()
    for (task in tasks) {
        // Only these three task types appear under the exam tab. Their catalog order is kept.
        if (task.type == "testpaper" || task.type == "homework" || task.type == "exercise") {
            exercises.add(task)
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(if (immersive) Color.Black else AppColors.Background)
    ) {
        Column(Modifier.fillMaxSize()) {
            Box(
                if (immersive) Modifier.fillMaxSize()
                else Modifier.fillMaxWidth().height(scale.dp(220) - statusBarTop)
            ) {
                // A new lessonId discards the old player and builds a fresh one, so it starts from
                // startPositionMs instead of carrying over the previous lesson's state.
                key(lessonId) {
                    LessonPlayer(
                        lesson,
                        lessonId,
                        onPlayerClick,
                        { navigator.onLessonFinished(lessonId, lesson) },
                        { navigator.playPrevious() },
                        { navigator.playNext() },
                        { index: Int ->
                            playingIndex = index
                            onPlayingIndexChange(index)
                        },
                        onPlayerReady,
                        startPositionMs,
                        onPositionSaved
                    )
                }
                if (!immersive) {
                    Box(
                        Modifier
                            .align(Alignment.TopStart)
                            .statusBarsPadding()
                            .padding(start = scale.dp(16), top = scale.dp(4))
                            .size(scale.dp(34))
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.18f))
                            .clickable { navigator.back() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_nav_back),
                            "返回",
                            Modifier.size(scale.dp(20)),
                            tint = Color.White
                        )
                    }
                }
                // The share button is drawn only when share content exists. The action sheet gets
                // the same condition as its last argument.
                if (!immersive && shareContent != null) {
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .statusBarsPadding()
                            .padding(top = scale.dp(4), end = scale.dp(16))
                            .size(scale.dp(34))
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.18f))
                            .clickable { shareContent.share(courseName, lesson) },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_more_share),
                            "分享",
                            Modifier.size(scale.dp(20)),
                            tint = Color.White
                        )
                    }
                }
            }

            if (!immersive) {
                if (showNextLesson) {
                    NextLessonBanner(
                        nextLessonTitle,
                        { onOpenLesson(nextLessonId) },
                        nextLessonCountdown,
                        onDismissNextLesson
                    )
                }
                Column(
                    Modifier.padding(start = scale.dp(18), top = scale.dp(16), end = scale.dp(18))
                ) {
                    // A blank lesson title falls back to a generic page title.
                    val pageTitle = lesson.title.ifBlank { "课时学习" }
                    Text(
                        text = pageTitle,
                        color = AppColors.Ink,
                        fontSize = scale.sp(18),
                        fontWeight = FontWeight.Bold,
                        fontFamily = TitleFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    // The subtitle joins the parts that exist: "Course · 第 3 课", only "第 3 课"
                    // without a course name, and empty when neither exists, in which case the
                    // spacer and text are skipped.
                    val builder = StringBuilder()
                    if (!courseName.isBlank()) builder.append(courseName)
                    if (lessonPosition > 0) {
                        if (builder.isNotEmpty()) builder.append(" · ")
                        builder.append("第 $lessonPosition 课")
                    }
                    val subtitle = builder.toString()
                    if (!subtitle.isBlank()) {
                        Spacer(Modifier.height(scale.dp(5)))
                        Text(
                            text = subtitle,
                            color = AppColors.TextSecondary,
                            fontSize = scale.sp(12),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = scale.dp(16)),
                        horizontalArrangement = Arrangement.spacedBy(scale.dp(22))
                    ) {
                        for (tab in LearnTab.entries) {
                            val selected = tab == selectedTab
                            // Max intrinsic width makes the underline as wide as the label and not
                            // as wide as the row.
                            Column(
                                Modifier
                                    .width(IntrinsicSize.Max)
                                    .clickable { selectedTab = tab },
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = tab.label,
                                    modifier = Modifier.padding(bottom = scale.dp(10)),
                                    color = if (selected) AppColors.Primary else AppColors.TextSecondary,
                                    fontSize = scale.sp(14),
                                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                                )
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(scale.dp(2))
                                        .background(if (selected) AppColors.Primary else Color.Transparent)
                                )
                            }
                        }
                    }
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(Color(0xFFE6DDCC))
                    )
                }

                // Each tab takes the remaining height through weight(1f), so its list scrolls
                // below the fixed header.
                when (selectedTab) {
                    LearnTab.CATALOG -> CatalogList(
                        catalog,
                        lessonId,
                        Modifier.weight(1f).fillMaxWidth(),
                        playingIndex,
                        { task: CatalogTask -> navigator.openTask(lessonId, task, onOpenLesson) }
                    )
                    LearnTab.NOTE -> NotesSection(
                        notesKey,
                        lessonId,
                        Modifier.weight(1f).fillMaxWidth(),
                        playerControls
                    )
                    LearnTab.EXAM -> ExerciseList(
                        exercises,
                        Modifier.weight(1f).fillMaxWidth(),
                        { task: CatalogTask -> navigator.openExercise(task) }
                    )
                }
            }
        }

        if (!immersive) {
            MoreButton(
                modifier = Modifier.align(Alignment.BottomEnd),
                onClick = { showActions = true }
            )
        }

        // showActions is not cleared on entering fullscreen or picture-in-picture, so an open
        // sheet shows again when the normal layout comes back.
        if (showActions && !immersive) {
            // Both the title and the style lookup use the course name, or the lesson title when
            // the course name is blank.
            val title = if (courseName.isBlank()) lesson.title else courseName
            val subjectName = if (courseName.isBlank()) lesson.title else courseName
            val subjectLabel = SubjectStyleMatcher.match(subjectName).label
            // Without progress the sheet gets an empty string for this line.
            val progressText = if (progress != null) {
                "已学到 " + progress.learned + "/" + progress.total + " 课时"
            } else {
                null
            }
            CourseActionSheet(
                title,
                subjectLabel,
                progressText ?: "",
                {
                    // Every action closes the sheet before it runs, so the sheet is not left open
                    // behind the screen it opens.
                    showActions = false
                    navigator.openCourse(context, courseId)
                },
                {
                    showActions = false
                    shareContent?.share(courseName, lesson)
                },
                {
                    showActions = false
                    navigator.openCatalog()
                },
                {
                    // Quitting never runs straight from the sheet. It goes through the
                    // confirmation dialog.
                    showActions = false
                    showQuit = true
                },
                { showActions = false },
                shareContent != null
            )
        }

        if (showQuit && !immersive) {
            val title = if (courseName.isBlank()) lesson.title else courseName
            QuitCourseDialog(
                title,
                {
                    showQuit = false
                    navigator.quitCourse(context, courseId)
                },
                { showQuit = false }
            )
        }
    }
}
