package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.Composable

/**
 * Keeps one shared lambda instance, so callers pass the same object on every composition.
 */
internal class SayHintSingletons {
    companion object {
        /** The 「说点什么…」 hint as a reusable composable lambda. */
        internal val lambda_1: @Composable () -> Unit = { SayHintComposable() }
    }
}
