package com.gartevio.guoxue

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.data.SoundManager
import kotlinx.coroutines.awaitCancellation

/**
 * Logged-in lifecycle boundary: runs ONLY for a logged-in session. Each time the
 * lifecycle reaches STARTED, loads sounds and starts the notifier; when it drops
 * below STARTED, the notifier job is cancelled.
 */
internal class LoggedInLifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val loggedIn: MutableState<Boolean>,
    private val ctx: Context,
) {
    suspend operator fun invoke() {
        // loggedIn is read once. A later login only takes effect if this is invoked again.
        if (!loggedIn.value) return
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SoundManager.loadSounds(ctx)
            // Passing this block's scope ties the notifier to the STARTED window.
            NotifyCenter.start(this, ctx)
            try {
                // awaitCancellation() ends only on lifecycle cancel.
                awaitCancellation()
            } finally {
                // Runs on cancellation when the lifecycle drops below STARTED, so the notifier
                // stops each time.
                NotifyCenter.stop()
            }
        }
    }
}
