package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.Composable
import v.k_2

/** Scoped slot contents that render nothing. */
object ScopedComposables {

    /**
     * Both bodies are empty, so using either slot adds nothing to the composition.
     */
    @JvmField
    var lambda1: @Composable k_2.() -> Unit = {
    }

    @JvmField
    var lambda2: @Composable k_2.() -> Unit = {
    }
}
