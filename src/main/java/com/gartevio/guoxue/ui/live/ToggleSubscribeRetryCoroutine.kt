/*
 * An internal suspending wrapper that calls toggleSubscribe for room r with the context and the
 * busy and subscribed flags.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveOpenRoom

internal suspend fun ToggleSubscribeRetryCoroutine(
    r: LiveOpenRoom,
    context: Context,
    busy: MutableState<Boolean>,
    subscribed: MutableState<Boolean>,
) {
    toggleSubscribe(r, context, busy, subscribed)
}
