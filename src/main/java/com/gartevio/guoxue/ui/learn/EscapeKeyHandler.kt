/*
 * Turns an Esc key-down into a cancel: it calls onCancel and consumes the event, and passes every
 * other key event on.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/** 按下 Esc 时取消。返回 true → 事件被消费；false → 交给后续处理。*/
internal class EscapeKeyHandler(
    private val onCancel: () -> Unit,
) : (KeyEvent) -> Boolean {
    override fun invoke(e: KeyEvent): Boolean {
        // Only KeyDown matches, so the following KeyUp is not consumed and one press calls
        // onCancel once.
        if (e.type == KeyEventType.KeyDown && e.key == Key.Escape) {
            onCancel()
            return true
        }
        return false
    }
}
