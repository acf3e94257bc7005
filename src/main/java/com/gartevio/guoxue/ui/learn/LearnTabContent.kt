/*
 * Builds the learning page's tab area as a composable lambda. When chromeHidden is true it draws
 * nothing; otherwise it shows LearnTabPanel. Because tabState and livePositionSec are read inside
 * the lambda, it recomposes when either changes.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.ui.auth.AuthStateUpdater
import com.gartevio.guoxue.ui.nav.NavActions

/** 学习页标签区内容；chromeHidden 时不显示。 */
fun learnTabContent(
    chromeHidden: Boolean,
    catalog: CourseCatalog,
    taskId: Int,
    planId: Int,
    onSwitchTask: (Int) -> Unit,
    nav: NavActions,
    videoBox: VideoPlayerController,
    tabState: MutableState<LearnTab>,
    livePositionSec: MutableIntState,
): @Composable () -> Unit = {
    if (!chromeHidden) {
        val tab = tabState.value
        // remember has no keys, so the updater built from the first tabState is kept for as long
        // as this stays in composition.
        val onTabChange = remember { AuthStateUpdater(3, tabState) }
        LearnTabPanel(
            tab,
            onTabChange,
            catalog,
            taskId,
            planId,
            livePositionSec.intValue,
            onSwitchTask,
            nav,
            videoBox,
        )
    }
}
