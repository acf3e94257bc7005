/*
 * Callback for a captured bitmap and its caption. Each call clears savingFlag, then starts at most
 * one CaptionedSnapshotTask in scope, handing it the course, plan, caption, position, inFlight and
 * shareState.
 */
package com.gartevio.guoxue.ui.learn

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CaptionedBitmapHandler(
    val savingFlag: MutableState<Boolean>,
    val positionSec: MutableState<Int>,
    val scope: CoroutineScope,
    val inFlight: MutableState<Boolean>,
    val context: Context,
    val courseId: Int,
    val planId: Int,
    val shareState: MutableState<Any?>,
) : (Bitmap, String) -> Unit {
    override fun invoke(bitmap: Bitmap, caption: String) {
        savingFlag.value = false
        val sec = positionSec.value
        // While inFlight is true, calls are dropped rather than queued. sec is read before this
        // check, so a task that does launch gets the position at call time.
        if (!inFlight.value) {
            inFlight.value = true
            scope.launch(
                block = CaptionedSnapshotTask(
                    context, courseId, planId, caption, sec, bitmap, inFlight, shareState
                )
            )
        }
    }
}
