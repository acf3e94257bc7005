/*
 * Holds the fixed palette of the live-room screens as one object of Compose colors that
 * composables such as the chat row and shelf button read directly. Each value is an ARGB literal,
 * so the byte right after 0x sets opacity.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.ui.graphics.Color

// —— 沉浸式配色 ——
object LiveColors {
    val playTopPre = Color(0xFF34291F)
    val playTopLiving = Color(0xFF443428)
    val playTopClass = Color(0xFF3B2F24)
    /**
     * Same value as playTopPre, but a separate field, so changing one leaves the other as it is.
     */
    val playTopReplay = Color(0xFF34291F)
    val playBottom = Color(0xFF1E1712)
    val quickBar = Color(0xFF251C16)
    val chatBg = Color(0xFF191310)
    val pageWarm = Color(0xFFF4EFE4)
    val cardWarm = Color(0xFFFFFDF8)
    val hairGold10 = Color(0x1AE2C489)
    val hairGold14 = Color(0x24E2C489)
    val borderWarm = Color(0xFFECDCC8)
    val onDark = Color(0xFFFFFFFF)
    /**
     * The onDark60 to onDark85 entries share one RGB and differ only in the leading alpha byte.
     */
    val onDark60 = Color(0x99F4EADA)
    val onDark70 = Color(0xB3F4EADA)
    val onDark80 = Color(0xCCF4EADA)
    val onDark85 = Color(0xD9F4EADA)
    val ink = Color(0xFF23201C)
    val inkSoft = Color(0xFF5B554C)
    val textSecondary = Color(0xFF8A8172)
    val gold = Color(0xFFF2C879)
    /**
     * goldSoft, glyph and hairGold14 all hold this same translucent value.
     */
    val goldSoft = Color(0x24E2C489)
    val primary = Color(0xFFB23A2E)
    val glyph = Color(0x24E2C489)
    val chipBorder = Color(0x57FFFFFF)
    val chipFill = Color(0x29FFFFFF)
    private val classGreen = Color(0xFF3C6E5E)
    private val classGreenBg = Color(0x333C6E5E)
}
