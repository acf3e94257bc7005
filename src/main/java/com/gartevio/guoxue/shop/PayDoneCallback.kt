package com.gartevio.guoxue.shop

import androidx.compose.runtime.DisposableEffectResult
import com.gartevio.guoxue.ui.nav.NavInterceptorHolder

/** Clears the back interceptor when the pay screen leaves composition. */
internal class PayDoneCallback : DisposableEffectResult {
    /**
     * Runs on every exit from the pay screen, whatever path leaves composition.
     */
    override fun dispose() {
        NavInterceptorHolder.clearInterceptor()
    }
}
