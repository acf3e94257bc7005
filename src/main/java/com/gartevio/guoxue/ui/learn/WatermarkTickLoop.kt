/*
 * Rebuilds the watermark text from the enabled config fields on each tick, records when it did so,
 * measures the text and picks a pixel offset inside the allowed area. Results go only into the
 * shared states text, lastTickAt, offsetXPx and offsetYPx, which drawing code and TamperCheckLoop
 * read.
 */
package com.gartevio.guoxue.ui.learn

import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import com.gartevio.guoxue.data.WatermarkConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.Calendar
import java.util.Locale

internal class WatermarkTickLoop(
    private val config: WatermarkConfig,
    private val nickname: String,
    private val mobile: String,
    private val uid: Int,
    private val textMeasurer: TextMeasurer,
    private val watermarkTextStyle: TextStyle,
    private val maxWPx: Int,
    private val maxHPx: Int,
    private val reservePx: Int,
    private val intervalMs: Long,
    private val text: MutableState<String>,
    private val lastTickAt: MutableLongState,
    private val offsetXPx: MutableIntState,
    private val offsetYPx: MutableIntState,
) {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // The config is read again each tick, so a change to its field list or position takes
            // effect on the next pass.
            val enabled = config.fields
            val calendar = Calendar.getInstance()
            // The clock is formatted as zero-padded 24-hour time, for example 9:05 becomes
            // "09:05".
            val time = String.format(
                Locale.US,
                "%02d:%02d",
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE]
            )
            // Fields are used in config order. Blank or unknown fields, and a uid of 0 or less,
            // are dropped. For phone4, "5551234" yields the prefix followed by "1234".
            val sequence = enabled.mapNotNull { field ->
                when (field) {
                    "nickname" -> nickname.takeIf { value -> !value.isBlank() }
                    "phone4" -> mobile.takeIf { value -> !value.isBlank() }?.let { value ->
                        "尾号${value.takeLast(4)}"
                    }

                    "uid" -> if (uid > 0) {
                        "UID$uid"
                    } else {
                        null
                    }

                    "time" -> time
                    else -> null
                }
            }
            val sequence2 = sequence.joinToString(" ")
            // If every field was dropped, the text falls back to the uid alone, for example
            // "UID0".
            val watermarkText = sequence2.takeIf { value -> !value.isBlank() } ?: "UID$uid"
            text.value = watermarkText
            // TamperCheckLoop compares this timestamp against its staleness limit.
            lastTickAt.longValue = SystemClock.elapsedRealtime()
            val textLayout = textMeasurer.measure(text.value, watermarkTextStyle)
            val textWidth = textLayout.size.width
            val textHeight = textLayout.size.height
            // With maxWPx 1080 and a text width of 300, x is chosen in 0..780; text wider than the
            // area pins x to 0.
            val availableWidth = (maxWPx - textWidth).coerceAtLeast(0)
            // With maxHPx 1920, a text height of 40 and reservePx 200, availableHeight is 1680, so
            // "middle" gives y 840 and "bottom" gives y 1680.
            val availableHeight = ((maxHPx - textHeight) - reservePx).coerceAtLeast(0)
            val safeRandomX = if (availableWidth > 0) {
                (0..availableWidth).random()
            } else {
                0
            }
            when (config.position) {
                "top" -> {
                    offsetXPx.intValue = safeRandomX
                    offsetYPx.intValue = 0
                }

                "middle" -> {
                    offsetXPx.intValue = safeRandomX
                    offsetYPx.intValue = availableHeight / 2
                }

                "bottom" -> {
                    offsetXPx.intValue = safeRandomX
                    offsetYPx.intValue = availableHeight
                }

                else -> {
                    // Any position other than top, middle or bottom also randomizes y within
                    // availableHeight.
                    offsetXPx.intValue = safeRandomX
                    offsetYPx.intValue = if (availableHeight > 0) {
                        (0..availableHeight).random()
                    } else {
                        0
                    }
                }
            }
            // Waiting after the update means the first text and offset appear as soon as the loop
            // starts.
            delay(intervalMs)
        }
    }
}
