/*
 * Copies the current eligibility flag into the activity's picture-in-picture params; each invoke
 * reads the State once, so later flag changes take effect only on the next call.
 */
package com.gartevio.guoxue

import android.app.Activity
import android.app.PictureInPictureParams
import android.os.Build
import androidx.compose.runtime.State

/**
 * PiP auto-enter sync: on API 31+ sets whether [activity] auto-enters
 * picture-in-picture, following [pipAutoEnterEligible].
 */
internal class PipAutoEnterEffect(
    private val activity: Activity?,
    private val pipAutoEnterEligible: State<Boolean>,
) {
    operator fun invoke() {
        // setAutoEnterEnabled exists only from API 31, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                // A null activity makes this a no-op, and any throw is swallowed.
                activity?.setPictureInPictureParams(
                    PictureInPictureParams.Builder()
                        .setAutoEnterEnabled(pipAutoEnterEligible.value)
                        .build(),
                )
            } catch (_: Throwable) {
            }
        }
    }
}
