/*
 * Holds a teacher assistant and draws it as a teacher card when invoked as a composable.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.MingshiAssistant

class DiscoverHeaderItem(
    private val assistant: MingshiAssistant
) {
    @Composable
    operator fun invoke() {
        TeacherCard(teacher = assistant)
    }
}
