package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.MingshiClassroom

/**
 * Zero-arg callback that sets enrollSheet = classroom.
 *
 * @property classroom the MingshiClassroom to set as enrollSheet
 * @property enrollSheetDelegate the MutableState holding the enrollSheet classroom
 */
class EnrollSheetSetter(
    private val classroom: MingshiClassroom,
    private val enrollSheetDelegate: MutableState<MingshiClassroom?>,
) : () -> Unit {
    override fun invoke() {
        // This overwrites any classroom already held. The classroom is fixed at construction, so
        // each row needs its own setter.
        enrollSheetDelegate.value = classroom
    }
}
