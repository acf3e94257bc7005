package com.gartevio.guoxue.ui.nav

/**
 * Image upload limits: 5 MB cap, at most 8 attempts, 0.75 shrink factor.
 */
object ImageUploadLimits {
    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes, counted in binary megabytes.
     */
    const val maxBytes: Int = 5 * 1024 * 1024
    const val maxAttempts: Int = 8
    const val shrinkFactor: Double = 0.75
}
