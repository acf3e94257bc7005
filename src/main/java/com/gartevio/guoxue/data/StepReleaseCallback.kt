/*
 * Resumes the captured continuation; a call after it has already resumed or been cancelled is
 * skipped by the isActive check.
 */
package com.gartevio.guoxue.data

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class StepReleaseCallback(private val cont: CancellableContinuation<Unit>) : () -> Unit {
    override operator fun invoke() {
        if (cont.isActive) cont.resume(Unit)
    }
}
