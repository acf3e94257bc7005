/*
 * Handles a message callback by clearing the shown error, showing the message as a toast, then
 * resubmitting the chart case in the background. It passes the captured MutableStates through to
 * submitChartCase, along with starred, birthYear and birthMonth as fixed at construction and 100
 * as a constant second argument.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ShowMessageAction(
    private val scope: CoroutineScope,
    private val errorState: MutableState<String?>,
    private val context: Context,
    private val starred: Boolean,
    private val birthYear: Int?,
    private val birthMonth: Int?,
    private val dayState: MutableState<String>,
    private val hourState: MutableState<String?>,
    private val minuteState: MutableState<String>,
    private val sexState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val cityState: MutableState<String?>,
    private val zoneState: MutableState<String>,
    private val onChartPick: MutableIntState,
    private val onChartDone: MutableIntState,
    private val dialogState: MutableState<Boolean?>,
    private val resultState: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(message: String) {
        // The error is cleared first, so the old one is gone before the toast and the new
        // submission.
        errorState.value = null;
        context.showToast(message)
        // The submission is launched, not awaited, so invoke returns right away and the outcome
        // arrives later through the passed states.
        scope.launch {
            submitChartCase(
                starred,
                100,
                birthYear,
                birthMonth,
                dayState,
                hourState,
                minuteState,
                sexState,
                nameState,
                cityState,
                zoneState,
                onChartPick,
                onChartDone,
                dialogState,
                resultState,
            )
        }
    }
}
