/*
 * Callback that writes a picked hour and title back into shared picker state and clears the
 * loading flag.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

class PickerStateUpdater(
    private val hourState: MutableState<Int?>,
    private val titleState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val hasHourState: MutableState<Boolean>,
) : (Int?, String) -> Unit {
    override fun invoke(h2: Int?, title: String) {
        hourState.value = h2 // 回写时辰
        titleState.value = title // 回写标题
        loadingState.value = false
        // A null hour leaves hasHourState as it was, so this callback can only turn the flag on,
        // never off.
        if (h2 != null) hasHourState.value = true

    }
}
