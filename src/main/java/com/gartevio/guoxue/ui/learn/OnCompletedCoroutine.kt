/*
 * Refreshes the catalog, and plan progress for logged-in users. It then shows the next-task hint
 * and decides whether to start an auto-advance countdown. Each fetch falls back to the value
 * already in state, so a failed request never clears what is shown.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.net.AuthStorage
import kotlinx.coroutines.CoroutineScope

class OnCompletedCoroutine(
    private val planId: Int,
    private val autoAdvanceEligible: Boolean,
    private val catalog: MutableState<CourseCatalog?>,
    private val progress: MutableState<PlanProgress?>,
    private val showNextHint: MutableState<Boolean>,
    private val currentTaskId: MutableIntState,
    private val autoAdvanceSeconds: MutableState<Int?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val cfg =
            CourseRepo.catalog(planId)
                ?.takeIf { it.isSuccess }
                ?.data
        // A null response or a non-success result keeps the previous catalog.
        catalog.value = cfg ?: catalog.value
        if (AuthStorage.isLoggedIn()) {
            val p = StudyRepo.safeCall { StudyRepo.api.fetchPlanProgress(planId) }
                ?.takeIf { it.isSuccess }
                ?.data
            progress.value = p ?: progress.value
        }
        showNextHint.value = true
        // The next task is looked up in the catalog just stored, so a successful refresh is used
        // here.
        val nextId = findNextTaskId(catalog.value, currentTaskId.intValue)
        val nextTask = flattenTasks(catalog.value).firstOrNull { it.id == nextId }
        // Auto-advance after 3 seconds only to an unlocked video or audio task
        autoAdvanceSeconds.value = if (autoAdvanceEligible
            && nextTask != null
            && (nextTask.type == "video" || nextTask.type == "audio")
            && !isLocked(nextTask)
        ) 3 else null
    }
}
