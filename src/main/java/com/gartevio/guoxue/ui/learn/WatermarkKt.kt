/*
 * Draws a faint white text watermark that jumps to a random spot on a timer, and reports tampering
 * when the mark stops behaving as drawn. One coroutine sets the text, moves the mark and stamps
 * lastTickAt. A second coroutine checks that stamp every three seconds, along with the attached
 * flag, the measured size and the text. It calls onTampered once and then stops.
 */
package com.gartevio.guoxue.ui.learn

import android.os.SystemClock
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.gartevio.guoxue.data.WatermarkConfig
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Height in dp kept free at the bottom, so random Y positions avoid that band.
 */
private const val CONTROL_BAR_RESERVE_DP = 56
/**
 * Self-check period. Four of these (12 s) is also the longest gap it accepts since the last tick.
 */
private const val SELF_CHECK_INTERVAL_MS = 3000L

@Composable
fun Watermark(
    config: WatermarkConfig,
    nickname: String,
    mobile: String,
    uid: Int,
    onTampered: () -> Unit,
) {
    // Opacity is a percent clamped to 5..100. For example, 3 gives 0.05 and 150 gives 1.0.
    val alphaExpected = (config.opacity.coerceIn(5, 100)) / 100f
    // Seconds are clamped to 1..300, so 0 becomes 1000 ms and 600 becomes 300000 ms.
    val intervalMs = config.interval_sec.coerceIn(1, 300) * 1000L

    val lifecycleOwner = LocalLifecycleOwner.current
    val textMeasurer   = rememberTextMeasurer()
    val watermarkTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)

    var text       by remember { mutableStateOf("") }
    var lastTickAt by remember { mutableLongStateOf(SystemClock.elapsedRealtime()) }
    var offsetXPx  by remember { mutableIntStateOf(0) }
    var offsetYPx  by remember { mutableIntStateOf(0) }
    // True only while the DisposableEffect below is in composition, and the self-check treats
    // false as tampering.
    var attached   by remember { mutableStateOf(false) }
    var measuredW  by remember { mutableIntStateOf(0) }
    var measuredH  by remember { mutableIntStateOf(0) }

    BoxWithConstraints(modifier = Modifier) {
        val density = LocalDensity.current
        val wmMaxWPx     = with(density) { maxWidth.toPx().roundToInt() }
        val wmMaxHPx     = with(density) { maxHeight.toPx().roundToInt() }
        val bottomRsvPx  = with(density) { CONTROL_BAR_RESERVE_DP.dp.toPx().roundToInt() }

        // ═══ 定时器 + 随机位置 ═══
        LaunchedEffect(config, nickname, mobile, uid, wmMaxWPx, wmMaxHPx) {
            // The keys restart this loop when the config, identity or box size changes, and
            // firstTick makes the new text and position appear at once instead of after one
            // interval.
            var firstTick = true
            while (true) {
                if (!firstTick) kotlinx.coroutines.delay(intervalMs)
                firstTick = false
                // While below STARTED, a tick leaves text as it is; lastTickAt is still refreshed
                // so the self-check does not count the time spent below STARTED.
                if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    lastTickAt = SystemClock.elapsedRealtime()
                    continue
                }

                // A non-empty config.text wins. Otherwise the non-empty nickname and mobile are
                // joined, so nickname A, an empty mobile and uid 7 give "A · #7".
                text = config.text.ifEmpty {
                    listOfNotNull(nickname.takeIf { it.isNotEmpty() }, mobile.takeIf { it.isNotEmpty() })
                        .joinToString(" ") + " · #$uid"
                }
                lastTickAt = SystemClock.elapsedRealtime()

                val tm    = textMeasurer.measure(text, watermarkTextStyle)
                val textW = tm.size.width
                val textH = tm.size.height
                // The bound keeps the whole text inside the width. For example, a width of 1080 px
                // and a text of 200 px put X in 0..879, while a text wider than the box gets bound
                // 1, so X is 0.
                offsetXPx = Random.nextInt(0, maxOf(1, wmMaxWPx - textW))
                // Same for Y, minus the bottom reserve, so the text ends above that band.
                offsetYPx = Random.nextInt(0, maxOf(1, wmMaxHPx - bottomRsvPx - textH))
            }
        }

        // ═══ 独立自检：与水印走位不在同一协程 ═══
        LaunchedEffect(Unit) {
            // Keyed on Unit, so it is not restarted by size or config changes, and the delegated
            // states are read fresh on each pass.
            while (true) {
                kotlinx.coroutines.delay(SELF_CHECK_INTERVAL_MS)
                if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) continue
                val elapsed = SystemClock.elapsedRealtime() - lastTickAt
                // Any stale tick, detached Box, zero measured size or blank text counts as
                // tampering.
                if (elapsed > intervalMs || elapsed > SELF_CHECK_INTERVAL_MS * 4 || attached == false || measuredW == 0 || measuredH == 0 || text.isBlank()) {
                    onTampered()
                    // The loop stops after the first report, so onTampered runs at most once per
                    // run of this effect.
                    break
                }
            }
        }

        DisposableEffect(Unit) {
            attached = true
            onDispose { attached = false }
        }

        Box(
            modifier = Modifier
                .offset { IntOffset(offsetXPx, offsetYPx) }
                .alpha(alphaExpected)
                .onSizeChanged { size -> measuredW = size.width; measuredH = size.height },
        ) {
            Text(text, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
    }
}
