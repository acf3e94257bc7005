package com.gartevio.guoxue.ui.nav

import kotlin.math.min

/**
 * Contain-mode fitting: a non-positive dimension ⇒ rect unchanged; otherwise scale
 * by min(rect.width/size.width, rect.height/size.height) and center.
 * Examples: 4:3 in 10×6 → {1,0,8,6}; 4:3 in 4×8 → {0,2.5,4,3}.
 */
object GxRectFitter {
    fun fitInside(size: GxSize, rect: GxRect): GxRect {
        if (size.width <= 0 || size.height <= 0 || rect.width <= 0 || rect.height <= 0) return rect
        // The smaller ratio keeps both sides inside. For 4:3 in 10×6, min(2.5, 2) = 2 gives 8×6.
        val s = min(rect.width / size.width, rect.height / size.height)
        val w = size.width * s
        val h = size.height * s
        // Leftover space is split evenly, so x = 0 + (10 − 8) / 2 = 1.
        return GxRect(rect.x + (rect.width - w) / 2, rect.y + (rect.height - h) / 2, w, h)
    }
}
