/*
 * Collapses and expands a header through nested scrolling: upward drags go to the header before
 * the list scrolls, and downward drags reach it only after the list leaves some over. The offset
 * lives in headerOffsetRaw, between -headerPx and 0.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class HeaderNestedScrollConnection(
    private val headerPx: MutableIntState,
    private val headerOffsetRaw: MutableState<Float?>,
    private val tab: MutableIntState,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (available.y < 0f) consumeHeaderScroll(available.y) else Offset.Zero

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (available.y > 0f) consumeHeaderScroll(available.y) else Offset.Zero

    private fun consumeHeaderScroll(f: Float): Offset {
        val maxOffset = headerPx.intValue.toFloat()
        if (maxOffset <= 0f) return Offset.Zero
        // A null offset counts as fully collapsed on tab 2 and fully shown on any other tab.
        val before = headerOffsetRaw.value ?: if (tab.intValue == 2) -maxOffset else 0f
        // With headerPx 100, before -30 and f -90, the result clamps to -100, so only -70 is
        // consumed.
        val after = (before + f).coerceIn(-maxOffset, 0f)
        if (after == before) return Offset.Zero
        headerOffsetRaw.value = after
        return Offset(0f, after - before)
    }
}
