/*
 * Builds the playback area for one task as a composable lambda that forwards its arguments to
 * LearnTaskPlayer. pipActiveState is read inside the lambda, so a picture-in-picture change
 * recomposes the player with the new value. Three state holders are wrapped into callbacks: a
 * position callback built from onPosition and livePositionSec, and reset actions for tabState and
 * showMoreState. The reset actions are remembered without keys, so they keep the first tabState
 * and showMoreState passed in.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.share.ShareContent
import com.gartevio.guoxue.shop.StateResetAction
import com.gartevio.guoxue.shop.StateResetAction2
import com.gartevio.guoxue.ui.discover.LazyListBuilder
import com.gartevio.guoxue.ui.nav.NavActions

/** 单个任务的播放区内容。 */
fun learnTaskContent(
    task: TaskContent,
    taskId: Int,
    lessonNo: Int,
    courseTitle: String,
    shareTarget: ShareContent,
    showNextHint: Boolean,
    nextTitle: String?,
    nextId: Int,
    autoAdvanceSeconds: Int?,
    examTasks: List<CatalogTask>,
    fs: MutableState<Boolean>,
    nav: NavActions,
    onCompleted: () -> Unit,
    onSwitchTask: (Int) -> Unit,
    onCancelAutoAdvance: () -> Unit,
    onReplay: () -> Unit,
    livePositionSec: MutableIntState,
    onPosition: (Long) -> Unit,
    startAtMs: Long,
    onController: (VideoPlayerController?) -> Unit,
    pipActiveState: State<Boolean>,
    tabState: MutableState<LearnTab>,
    showMoreState: MutableState<Boolean>,
): @Composable () -> Unit = {
    val pipActive = pipActiveState.value
    val onPositionChange = remember(livePositionSec, onPosition) {
        // This is keyed on livePositionSec and onPosition, so a new builder is made only when one
        // of them changes. Changes to any other argument reuse the remembered builder.
        LazyListBuilder(onPosition, 1, livePositionSec)
    }
    val resetTab = remember { StateResetAction(4, tabState) }
    val resetShowMore = remember { StateResetAction2(4, showMoreState) }
    LearnTaskPlayer(
        task,
        taskId,
        lessonNo,
        courseTitle,
        shareTarget,
        showNextHint,
        nextTitle,
        nextId,
        autoAdvanceSeconds,
        examTasks,
        fs,
        pipActive,
        nav,
        onCompleted,
        onSwitchTask,
        onCancelAutoAdvance,
        onReplay,
        onPositionChange,
        resetTab,
        resetShowMore,
        startAtMs,
        onController,
    )
}
