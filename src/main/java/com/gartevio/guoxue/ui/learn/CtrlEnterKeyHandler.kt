package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

/**
 * Key handler for the learn screen: on key-down with Ctrl held and the shortcut key,
 * switches to the note tab and consumes the event.
 */
class CtrlEnterKeyHandler(private val tab: MutableState<LearnTab2>) : (ComposeKeyEvent) -> Boolean {
    override fun invoke(e: ComposeKeyEvent): Boolean {
        val nativeEvent = e.nativeKeyEvent
        // Only key-down events match; all other events return false and pass on to other handlers.
        return if (
            e.type == KeyEventType.KeyDown &&
            nativeEvent.isCtrlPressed &&
            e.key == r0.a_2.n
        ) {
            tab.value = LearnTab2.NOTE
            true
        } else {
            false
        }
    }
}
