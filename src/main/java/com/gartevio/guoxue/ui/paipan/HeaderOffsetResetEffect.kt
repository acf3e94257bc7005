/*
 * Clears the stored header offset by setting it to null.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

internal suspend fun HeaderOffsetResetEffect(headerOffsetRaw: MutableState<Float?>) {
    headerOffsetRaw.value = null
}
