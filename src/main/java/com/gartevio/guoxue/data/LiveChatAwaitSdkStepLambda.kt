/*
 * Turns a callback-style step into a suspend call that resumes once the block calls the release
 * function it is given.
 */
package com.gartevio.guoxue.data

import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class LiveChatAwaitSdkStepLambda(
    private val block: (() -> Unit) -> Unit,
) {
    /**
     * If the block neither calls release nor throws, the coroutine stays suspended until it is
     * cancelled.
     */
    suspend operator fun invoke() = suspendCancellableCoroutine<Unit> { cont ->
        val release = StepReleaseCallback(cont)
        try {
            block(release)
        } catch (t: Throwable) {
            // block 抛异常时直接释放，避免协程一直挂起
            Timber.d("[livechat] release step threw: %s", t.javaClass.simpleName)
            release()
        }
    }
}
