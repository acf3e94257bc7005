package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.text.KeyboardActionScope

/** Runs [action] when a keyboard IME action fires; [kind] tells which action it was created for. */
class KeyboardActionCallback(
    private val action: () -> Unit,
    private val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Both branches run action, so kind never changes what runs.
        when (kind) {
            0 -> action()
            else -> action()
        }
    }
}
