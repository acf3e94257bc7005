/*
 * Reacts to ExoPlayer errors with a bounded, debounced reload of the newest url and resets its
 * counters once playback actually runs. onPlayerError picks one action per error: give up if
 * already given up or after 5 retries, ignore if within 3 s of the last retry, otherwise count a
 * retry and reload through playUrl. onIsPlayingChanged clears the count, timestamp and gave-up
 * flag when playback starts. All three values are Compose states held by LiveVideoLayer, which
 * also reads the flag to show its overlay and resets them on a tap.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.ui.live.LiveRetryPolicy.LiveRetryAction
import timber.log.Timber

/**
 * ExoPlayer 播放错误监听(自愈重试)
 *
 * 出错时用最新签名地址重新 setMediaItem 恢复播放。
 * 防抖 3s(距上次重试 <3s 的 error 丢弃);
 * 连续失败 ≥5 次停自动重试,置放弃态由外层显示蒙层。
 * 恢复播放时清零计数、防抖与放弃态。
 */
internal class PlaybackRetryListener(
    private val consecutiveFailures: MutableIntState,
    private val lastRetryMs: MutableLongState,
    private val gaveUp: MutableState<Boolean>,
    private val latestUrl: State<String>,
    private val exo: ExoPlayer,
) : Player.Listener {

    /**
     * The when checks the conditions in order, so giving up outranks debouncing. At five failures,
     * an error arriving 1 s after the last retry gives up rather than being ignored.
     */
    override fun onPlayerError(error: PlaybackException) {
        val now = System.currentTimeMillis()
        val last = lastRetryMs.longValue
        val failures = consecutiveFailures.intValue
        val action = when {
            // Once gaveUp is set, every further error takes this branch and only logs again.
            // Retrying resumes only after playback starts or the overlay is tapped.
            gaveUp.value -> LiveRetryAction.GIVE_UP
            // The count only rises on RETRY. Errors one to five each retry and bring it to 5, so
            // the sixth unignored error gives up.
            failures >= 5 -> LiveRetryAction.GIVE_UP
            // A value of 0 means no retry since the last reset, so the first error is never
            // debounced. With last = 10000 and now = 12000, the gap is 2000 < 3000 and the error
            // is ignored.
            last != 0L && now - last < 3000L -> LiveRetryAction.IGNORE
            else -> LiveRetryAction.RETRY
        }
        when (action) {
            // An ignored error neither counts as a failure nor moves lastRetryMs, so the 3 s
            // window stays anchored to the last real retry.
            LiveRetryAction.IGNORE -> return
            LiveRetryAction.GIVE_UP -> {
                // The player is not stopped here. Setting the flag is what makes LiveVideoLayer
                // show its tap-to-retry overlay.
                Timber.d("[liveplayer] 连续失败 %d 次,停止自动重试", consecutiveFailures.intValue)
                gaveUp.value = true
                return
            }
            LiveRetryAction.RETRY -> {
                // The count rises before the reload, so the log below reports a 1-based attempt
                // number.
                consecutiveFailures.intValue += 1
                // The time is read again rather than reusing now, and this retry's moment starts
                // the next 3 s window.
                lastRetryMs.longValue = System.currentTimeMillis()
                // The mapping only feeds the log text and does not affect the action. Codes not
                // listed are labelled by range: 1000000 and above is "custom error code", anything
                // lower is "invalid error code".
                val codeName = when (error.errorCode) {
                    PlaybackException.ERROR_CODE_INVALID_STATE -> "ERROR_CODE_INVALID_STATE"
                    PlaybackException.ERROR_CODE_BAD_VALUE -> "ERROR_CODE_BAD_VALUE"
                    PlaybackException.ERROR_CODE_PERMISSION_DENIED -> "ERROR_CODE_PERMISSION_DENIED"
                    PlaybackException.ERROR_CODE_NOT_SUPPORTED -> "ERROR_CODE_NOT_SUPPORTED"
                    PlaybackException.ERROR_CODE_DISCONNECTED -> "ERROR_CODE_DISCONNECTED"
                    PlaybackException.ERROR_CODE_AUTHENTICATION_EXPIRED -> "ERROR_CODE_AUTHENTICATION_EXPIRED"
                    PlaybackException.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED -> "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED"
                    PlaybackException.ERROR_CODE_CONCURRENT_STREAM_LIMIT -> "ERROR_CODE_CONCURRENT_STREAM_LIMIT"
                    PlaybackException.ERROR_CODE_PARENTAL_CONTROL_RESTRICTED -> "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED"
                    PlaybackException.ERROR_CODE_NOT_AVAILABLE_IN_REGION -> "ERROR_CODE_NOT_AVAILABLE_IN_REGION"
                    PlaybackException.ERROR_CODE_SKIP_LIMIT_REACHED -> "ERROR_CODE_SKIP_LIMIT_REACHED"
                    PlaybackException.ERROR_CODE_SETUP_REQUIRED -> "ERROR_CODE_SETUP_REQUIRED"
                    PlaybackException.ERROR_CODE_END_OF_PLAYLIST -> "ERROR_CODE_END_OF_PLAYLIST"
                    PlaybackException.ERROR_CODE_CONTENT_ALREADY_PLAYING -> "ERROR_CODE_CONTENT_ALREADY_PLAYING"
                    PlaybackException.ERROR_CODE_UNSPECIFIED -> "ERROR_CODE_UNSPECIFIED"
                    PlaybackException.ERROR_CODE_REMOTE_ERROR -> "ERROR_CODE_REMOTE_ERROR"
                    PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
                    PlaybackException.ERROR_CODE_TIMEOUT -> "ERROR_CODE_TIMEOUT"
                    PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> "ERROR_CODE_FAILED_RUNTIME_CHECK"
                    PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> "ERROR_CODE_IO_UNSPECIFIED"
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
                    PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
                    PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> "ERROR_CODE_IO_FILE_NOT_FOUND"
                    PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> "ERROR_CODE_IO_NO_PERMISSION"
                    PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
                    PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"
                    PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
                    PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
                    PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
                    PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"
                    PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> "ERROR_CODE_DECODER_INIT_FAILED"
                    PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED -> "ERROR_CODE_DECODER_QUERY_FAILED"
                    PlaybackException.ERROR_CODE_DECODING_FAILED -> "ERROR_CODE_DECODING_FAILED"
                    PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
                    PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
                    PlaybackException.ERROR_CODE_DECODING_RESOURCES_RECLAIMED -> "ERROR_CODE_DECODING_RESOURCES_RECLAIMED"
                    PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
                    PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
                    PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED"
                    PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED"
                    PlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> "ERROR_CODE_DRM_UNSPECIFIED"
                    PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
                    PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
                    PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR -> "ERROR_CODE_DRM_CONTENT_ERROR"
                    PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
                    PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
                    PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> "ERROR_CODE_DRM_SYSTEM_ERROR"
                    PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED -> "ERROR_CODE_DRM_DEVICE_REVOKED"
                    PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> "ERROR_CODE_DRM_LICENSE_EXPIRED"
                    PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED -> "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED"
                    PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED -> "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED"
                    else ->
                        if (error.errorCode >= 1000000) "custom error code" else "invalid error code"
                }
                Timber.d(
                    "[liveplayer] error=%s → 用最新签名地址重试(第 %d 次)",
                    codeName,
                    consecutiveFailures.intValue,
                )
                // playUrl returns without doing anything when the newest url is blank. The failure
                // count and timestamp have already been updated by then.
                playUrl(exo, latestUrl)
            }
        }
    }

    /**
     * Only a switch to playing resets the counters. Pausing or buffering, which report false, keep
     * them, so a stream that plays even briefly starts its failure count from 0 again.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            consecutiveFailures.intValue = 0
            lastRetryMs.longValue = 0L
            // Clearing the flag also removes LiveVideoLayer's retry overlay.
            gaveUp.value = false
        }
    }
}
