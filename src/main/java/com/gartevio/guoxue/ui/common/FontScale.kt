/*
 * Maps a saved font-size level in shared preferences to a body text size and scales other sizes by
 * the same ratio.
 */
package com.gartevio.guoxue.ui.common

import android.content.Context

/** 字号等级 → 正文基准字号(px)。 */
object FontScale {
    private const val PREFS = "gx_settings"
    private const val KEY = "font_level"
    /**
     * A missing level reads as 1 (16) and out-of-range levels are clamped, so level 3 gives 21 and
     * scaleDp(ctx, 8f) gives 10.5.
     */
    private val BODY_PX = listOf(14, 16, 18, 21) // 小/标准/大/特大

    /** 当前字号等级对应的正文基准字号。 */
    fun bodyTextPx(ctx: Context): Int =
        BODY_PX[ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getInt(KEY, 1).coerceIn(0, 3)]

    /** 以 16 为基准的 dp 尺寸 → 随字号等级等比缩放。 */
    fun scaleDp(ctx: Context, dpAt16: Float): Float = dpAt16 * bodyTextPx(ctx) / 16f
}
