/*
 * Shows one study task of a plan and switches between tasks without leaving the screen. The
 * selected task id lives in `currentTaskId`. Catalog, progress and enrolled-course data are loaded
 * once per plan. The task detail is reloaded whenever `currentTaskId` changes. Depending on the
 * loaded task's type, the screen hands off to `LiveLessonScreen`, to `LessonScreen` with optional
 * keyboard player control, to a split-layout reading screen, or to a column with top bar, spinner
 * or error, and either a text section or a task item with a catalog list. Every lesson change goes
 * through `updateSelectedLesson`, and every completion goes through `completeTask`, which is
 * handed the hint and countdown states that drive the auto-advance effect.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.share.ShareContent
import com.gartevio.guoxue.ui.live.LiveLessonScreen
import com.gartevio.guoxue.ui.course.toLogin
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.theme.AppColors
import kotlinx.coroutines.delay

// Loads the plan's catalog, progress and the current task, then picks the layout for the task type.
@Composable
fun LearnScreen(taskId: Int, planId: Int, nav: NavActions) {
    // Passed to `completeTask` so its work runs in a scope tied to this composition.
    val scope = rememberCoroutineScope()
    // Starts at the navigation argument and is reset only if the caller passes a new `taskId`;
    // in-screen navigation changes it directly, which restarts the task-loading effect below.
    val currentTaskId = remember(taskId) { mutableIntStateOf(taskId) }
    // Keyed on `planId`, so a new plan discards the old catalog. It stays null until the plan
    // effect fills it, and also stays null if the load fails.
    val catalog = remember(planId) { mutableStateOf<CourseCatalog?>(null) }
    val progress = remember(planId) { mutableStateOf<PlanProgress?>(null) }
    // Not keyed. It is cleared before each load, since the live and media branches don't check
    // loadingTask.
    val task = remember { mutableStateOf<TaskContent?>(null) }
    // Starts true so the first frame shows the spinner before the load effect has run.
    val loadingTask = remember { mutableStateOf(true) }
    val taskError = remember { mutableStateOf<String?>(null) }
    val showNextHint = remember { mutableStateOf(false) }
    // Null means no countdown is running; a number is the seconds left before moving to the next
    // task.
    val autoAdvanceSeconds = remember { mutableStateOf<Int?>(null) }
    // The defaults (empty title, id 0, no member) stand for an unknown course and yield no share
    // target.
    val courseTitle = remember(planId) { mutableStateOf("") }
    val courseSetId = remember(planId) { mutableIntStateOf(0) }
    val courseClassroomId = remember(planId) { mutableIntStateOf(0) }
    val courseHasMember = remember(planId) { mutableStateOf(false) }
    // 0 means there is no task to return to, in which case the live screen gets no back callback.
    val prevTaskIdBeforeLive = remember(taskId) { mutableIntStateOf(0) }

    // The catalog is fetched for everyone, but progress and the study list only when logged in.
    // Returning early leaves `progress` null and the course fields at their defaults. Failed
    // results become null or an empty list.
    LaunchedEffect(planId) {
        val catalogResult = CourseRepo.catalog(planId)
        catalog.value = catalogResult.takeIf { it.isSuccess }?.data
        if (!AuthStorage.isLoggedIn()) return@LaunchedEffect
        val progressResult = StudyRepo.progress(planId)
        progress.value = progressResult.takeIf { it.isSuccess }?.data
        val coursesResult = StudyRepo.fetchStudyList()
        val courses = coursesResult.takeIf { it.isSuccess }?.data ?: emptyList()
        // A course matches on its plan's id.
        val course = courses.firstOrNull { it.plan.id == planId }
        if (course != null) {
            courseTitle.value = course.set.title
            courseSetId.intValue = course.course_set_id
            // A member without a classroom id is stored as 0, which the share choice treats as "no
            // classroom".
            courseClassroomId.intValue = course.member?.classroom_id ?: 0
            courseHasMember.value = course.member != null
        }
    }

    // A classroom takes priority; a course is shared only for a member with a set id. Example:
    // classroom 0, member present, set id 42 gives `Course(42)`.
    val shareTarget: ShareContent? = if (courseClassroomId.intValue > 0) {
        ShareContent.Classroom(courseClassroomId.intValue)
    } else if (courseHasMember.value && courseSetId.intValue > 0) {
        ShareContent.Course(courseSetId.intValue)
    } else {
        null
    }

    // Keyed on the selected id, so each change cancels an unfinished load and starts fresh. The
    // hint and countdown are reset so they don't carry over from the previous task.
    LaunchedEffect(currentTaskId.intValue) {
        loadingTask.value = true
        task.value = null
        taskError.value = null
        showNextHint.value = false
        autoAdvanceSeconds.value = null
        val result = StudyRepo.taskDetail(currentTaskId.intValue)
        // A success carrying no data is treated as a failure.
        if (result.isSuccess && result.data != null) {
            task.value = result.data
        } else {
            task.value = null
            // An unauthorized result gets the login message; otherwise the server message is
            // shown, or a fallback when it is blank.
            taskError.value = if (result.isUnauthorized) {
                "请登录后学习"
            } else {
                result.msg.ifBlank { "该课时暂不可用" }
            }
        }
        // Cleared after both outcomes, so the spinner never stays up after a finished load.
        loadingTask.value = false
    }

    // 0 means there is no next task, matching the checks in the countdown and the next-task bar;
    // the title is null when the id isn't in the catalog.
    val nextTaskId = findNextTaskId(catalog.value, currentTaskId.intValue)
    val nextTaskTitle = flattenTasks(catalog.value).firstOrNull { it.id == nextTaskId }?.title

    // Counts the auto-advance down once per second and moves to the next task at the end.
    LaunchedEffect(autoAdvanceSeconds.value) {
        // Each new value restarts this effect. Example: starting at 3 gives 3 → 2 → 1, then one
        // second later the screen advances, three seconds in all. Setting null cancels the
        // countdown. Setting 1, as the skip callback does, advances after one second.
        val seconds = autoAdvanceSeconds.value ?: return@LaunchedEffect
        delay(1000L)
        if (seconds <= 1) {
            // Recomputed here so the latest catalog and selected id are used after the delay.
            val next = findNextTaskId(catalog.value, currentTaskId.intValue)
            // Cleared before moving on, so the effect doesn't count again for the new task.
            autoAdvanceSeconds.value = null
            if (next != 0) {
                updateSelectedLesson(next, currentTaskId, prevTaskIdBeforeLive, catalog)
            }
        } else {
            autoAdvanceSeconds.value = seconds - 1
        }
    }

    val currentTask = task.value
    val isTextTask = currentTask != null &&
        (currentTask.type == "text" || currentTask.type == "richtext" || currentTask.type == "article")

    // The first catalog chapter that lists the current task; null without a catalog or when no
    // chapter contains it.
    val chapterTitle = remember(catalog.value, currentTaskId.intValue) {
        catalog.value?.nodes
            ?.firstOrNull { chapter -> chapter.tasks.any { it.id == currentTaskId.intValue } }
            ?.title
    }

    // Live tasks take over the whole screen and skip everything below. The back callback, when
    // present, sets the selection back, which reloads that earlier task.
    if (task.value != null && task.value!!.type == "live") {
        val liveTask = task.value!!
        val onBackFromLive: (() -> Unit)? = if (prevTaskIdBeforeLive.intValue != 0) {
            { currentTaskId.intValue = prevTaskIdBeforeLive.intValue }
        } else {
            null
        }
        LiveLessonScreen(currentTaskId.intValue, liveTask, nav, onBackFromLive)
        return
    }

    val mediaTask = task.value
    val isMediaTask = mediaTask != null && (mediaTask.type == "video" || mediaTask.type == "audio")
    if (task.value != null && isMediaTask) {
        val layoutMode = LocalGxLayoutMode.current
        // Filled by `LessonScreen` through its controller callback. Until then, key events are
        // left unhandled.
        val playerKeyController = remember { mutableStateOf<PlayerControls?>(null) }
        val playerKeyFocus = remember { FocusRequester() }
        // Focus is taken on non-phone layouts so key events reach the box without a tap, and it is
        // requested again when the layout mode changes.
        LaunchedEffect(layoutMode) {
            if (layoutMode != LayoutMode.PHONE) {
                playerKeyFocus.requestFocus()
            }
        }
        var modifier: Modifier = Modifier.fillMaxSize()
        if (layoutMode != LayoutMode.PHONE) {
            // Keyboard control of the player on larger layouts.
            modifier = modifier.focusRequester(playerKeyFocus).focusable().onKeyEvent { e ->
                val native = e.nativeKeyEvent
                // Only key-down is handled, so one press acts once. Returning false leaves the
                // event to other handlers.
                if (e.type != KeyEventType.KeyDown) {
                    false
                } else {
                    val controller = playerKeyController.value
                    if (controller == null) {
                        false
                    } else {
                        var handled = true
                        // Space without Ctrl or Shift toggles playback. Plain arrows seek by -10
                        // or +10, Shift+arrows change speed by one step, and any other key is
                        // reported as unhandled.
                        if (!native.isCtrlPressed && !native.isShiftPressed &&
                            Key(native.keyCode) == Key.Spacebar
                        ) {
                            controller.togglePlay()
                        } else if (!native.isShiftPressed && Key(native.keyCode) == Key.DirectionLeft) {
                            controller.seek(-10)
                        } else if (!native.isShiftPressed && Key(native.keyCode) == Key.DirectionRight) {
                            controller.seek(10)
                        } else if (native.isShiftPressed && Key(native.keyCode) == Key.DirectionLeft) {
                            controller.changeSpeed(-1)
                        } else if (native.isShiftPressed && Key(native.keyCode) == Key.DirectionRight) {
                            controller.changeSpeed(1)
                        } else {
                            handled = false
                        }
                        handled
                    }
                }
            }
        }
        Box(modifier) {
            if (layoutMode == LayoutMode.SPLIT) {
                // The stored position is in seconds and is passed on in milliseconds, for example
                // 75 becomes 75000, with 0 meaning start from the beginning. Positions reported
                // back are divided by 1000 and truncated, so 75900 ms is stored as 75.
                val savedSeconds = LearnTimerStore.getStoredSec(currentTaskId.intValue)
                // In the callback order, the third callback clears the countdown to cancel it and
                // the fourth sets it to 1 to advance after one tick.
                LessonScreen(
                    task.value!!,
                    currentTaskId.intValue,
                    planId,
                    catalog.value,
                    progress.value,
                    courseTitle.value,
                    courseSetId.intValue,
                    shareTarget,
                    nextTaskTitle,
                    nextTaskId,
                    showNextHint.value,
                    autoAdvanceSeconds.value,
                    nav,
                    { completeTask(scope, planId, catalog, progress, showNextHint, currentTaskId, autoAdvanceSeconds) },
                    { id -> updateSelectedLesson(id, currentTaskId, prevTaskIdBeforeLive, catalog) },
                    { autoAdvanceSeconds.value = null },
                    { autoAdvanceSeconds.value = 1 },
                    if (savedSeconds > 0L) savedSeconds * 1000L else 0L,
                    { positionMs -> LearnTimerStore.setStored(positionMs / 1000L, currentTaskId.intValue) },
                    { controller -> playerKeyController.value = controller },
                    playerKeyController.value
                )
            } else {
                val savedSeconds = LearnTimerStore.getStoredSec(currentTaskId.intValue)
                LessonScreen(
                    task.value!!,
                    currentTaskId.intValue,
                    planId,
                    catalog.value,
                    progress.value,
                    courseTitle.value,
                    courseSetId.intValue,
                    shareTarget,
                    nextTaskTitle,
                    nextTaskId,
                    showNextHint.value,
                    autoAdvanceSeconds.value,
                    nav,
                    { completeTask(scope, planId, catalog, progress, showNextHint, currentTaskId, autoAdvanceSeconds) },
                    { id -> updateSelectedLesson(id, currentTaskId, prevTaskIdBeforeLive, catalog) },
                    { autoAdvanceSeconds.value = null },
                    { autoAdvanceSeconds.value = 1 },
                    if (savedSeconds > 0L) savedSeconds * 1000L else 0L,
                    { positionMs -> LearnTimerStore.setStored(positionMs / 1000L, currentTaskId.intValue) },
                    { controller -> playerKeyController.value = controller },
                    playerKeyController.value
                )
            }
        }
        // Media tasks stop here, so the reading and document layouts below never render for them.
        return
    }

    // Called on every recomposition that reaches this point, before the text layouts read the
    // `ReadingProgress` values.
    ReadingProgress.setTaskId(currentTaskId.intValue)

    // Split-layout text tasks go to the `LearnScreen` overload that takes the loaded task. Keying
    // on the task id discards that subtree's remembered state whenever the selection changes.
    if (task.value != null && isTextTask && LocalGxLayoutMode.current == LayoutMode.SPLIT) {
        key(currentTaskId.intValue) {
            LearnScreen(
                task.value!!,
                currentTaskId.intValue,
                catalog.value,
                shareTarget,
                nav,
                { id -> updateSelectedLesson(id, currentTaskId, prevTaskIdBeforeLive, catalog) },
                { completeTask(scope, planId, catalog, progress, showNextHint, currentTaskId, autoAdvanceSeconds) },
                ReadingProgress.dwelled,
                ReadingProgress.reachedBottom,
                ReadingProgress.reported
            )
        }
        return
    }

    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        // Text tasks show the chapter title, falling back to the task title and then to an empty
        // string.
        val title = if (isTextTask) {
            chapterTitle ?: task.value?.title ?: ""
        } else {
            task.value?.title ?: ""
        }
        // Only non-text tasks show the plan percent; text tasks always get 0.
        val percent = if (!isTextTask) progress.value?.percent ?: 0 else 0
        LearnTopBar(title, percent) { nav.pop() }
        // The branches are checked in order: loading, then error, then text, then any other task
        // type.
        if (loadingTask.value) {
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        } else if (taskError.value != null) {
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(text = taskError.value!!, color = AppColors.TextSecondary, fontSize = 13.sp)
            }
        } else if (task.value != null && isTextTask) {
            val textTask = task.value!!
            // Keyed per task so the section's internal state starts fresh for each lesson.
            key(currentTaskId.intValue) {
                LearnTextSection(
                    currentTaskId.intValue,
                    textTask.content,
                    textTask.title,
                    { completeTask(scope, planId, catalog, progress, showNextHint, currentTaskId, autoAdvanceSeconds) },
                    Modifier.weight(1f).fillMaxWidth(),
                    dwelled = ReadingProgress.dwelled,
                    reachedBottom = ReadingProgress.reachedBottom,
                    reported = ReadingProgress.reported
                )
            }
            // The second argument tells the bar whether a next task exists, since an id of 0 means
            // none.
            NextTaskBar(showNextHint.value, nextTaskId != 0) {
                updateSelectedLesson(nextTaskId, currentTaskId, prevTaskIdBeforeLive, catalog)
            }
        } else if (task.value != null) {
            val docTask = task.value!!
            // Doc and ppt items fill the remaining height and cap the catalog at 220 dp. Other
            // items wrap their content and the catalog takes the remaining height.
            val isDocument = docTask.type == "doc" || docTask.type == "ppt"
            key(currentTaskId.intValue) {
                Box(if (isDocument) Modifier.weight(1f).fillMaxWidth() else Modifier.fillMaxWidth()) {
                    // The callbacks handle completion, then opening the exam with the task's type,
                    // then going to login, then going to the member page.
                    TaskItem(
                        docTask,
                        currentTaskId.intValue,
                        { completeTask(scope, planId, catalog, progress, showNextHint, currentTaskId, autoAdvanceSeconds) },
                        { nav.push(NavDestination.Exam(currentTaskId.intValue, docTask.type)) },
                        { nav.toLogin() },
                        { nav.push(NavDestination.Member) }
                    )
                }
            }
            // Shown only once completion has set the hint.
            if (showNextHint.value) {
                NextLessonCountdown(nextTaskTitle, {
                    updateSelectedLesson(nextTaskId, currentTaskId, prevTaskIdBeforeLive, catalog)
                })
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
            // Tapping a catalog entry goes through the same selection path as the other lesson
            // changes.
            CatalogList(
                catalog.value,
                currentTaskId.intValue,
                (if (isDocument) Modifier.heightIn(max = 220.dp) else Modifier.weight(1f)).fillMaxWidth()
            ) { id -> updateSelectedLesson(id, currentTaskId, prevTaskIdBeforeLive, catalog) }
        }
    }
}
