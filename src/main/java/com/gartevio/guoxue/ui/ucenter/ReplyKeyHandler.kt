/*
 * Key listener for the reply input. On a Ctrl+Enter key press it calls sendReply with the stored
 * scope, text and sending states, thread, toast callback and detail state, then reports the event
 * as handled.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.QaThread
import kotlinx.coroutines.CoroutineScope

internal class ReplyKeyHandler(
    private val scope: CoroutineScope,
    private val replyText: MutableState<String>,
    private val sending: MutableState<Boolean>,
    private val thread: QaThread,
    private val onToast: (String) -> Unit,
    private val detail: MutableState<QaDetailData?>,
) : (KeyEvent) -> Boolean {
    override fun invoke(e: KeyEvent): Boolean {
        // Ctrl+Enter sends the reply
        if (e.type == KeyEventType.KeyDown && e.isCtrlPressed && e.key == Key.Enter) {
            sendReply(scope, replyText, sending, thread, onToast, detail)
            // Returning true marks the event handled. Only KeyDown is matched, so the KeyUp of the
            // same keys, like every other key, returns false.
            return true
        }
        return false
    }
}
