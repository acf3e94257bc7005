/*
 * Value type pairing a badge string with a list of background colors and a private foreground
 * color, with hand-written equality over all three fields.
 */
package com.gartevio.guoxue.ui.theme

import androidx.compose.ui.graphics.Color

class GxSubjectStyle(
    val badge: String,
    val bg: List<Color>,
    private val fg: Color
) {
    /**
     * Passes the same bg list reference, so the copy differs only in its badge.
     */
    fun copyWithBadge(badge: String): GxSubjectStyle = GxSubjectStyle(
        badge = badge,
        bg = bg,
        fg = fg
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is GxSubjectStyle) {
            return false
        }
        if (badge != other.badge) return false
        // List equality compares elements in order, so the same colors in a different order are
        // unequal.
        if (bg != other.bg) return false
        if (fg != other.fg) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes hashes with 31 in the same field order as equals, so equal styles hash alike.
        var result = badge.hashCode()
        result = 31 * result + bg.hashCode()
        result = 31 * result + fg.hashCode()
        return result
    }

    override fun toString(): String = "GxSubjectStyle(badge=$badge, bg=$bg, fg=$fg)"
}
