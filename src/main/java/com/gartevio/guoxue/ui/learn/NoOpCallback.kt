/*
 * Provides a DisposableEffect result whose dispose does nothing, for effects that need no cleanup.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult

class NoOpCallback : DisposableEffectResult {
    override fun dispose() {}
}
