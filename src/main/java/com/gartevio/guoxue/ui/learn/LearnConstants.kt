/*
 * Holds two private constants that only this object can read.
 */
package com.gartevio.guoxue.ui.learn

object LearnConstants {
    private const val HEARTBEAT_GRACE_MS = 1000L
    private const val MIN_VISIBLE_PX = 8
}
