/*
 * Four progress cases; only Partial carries a value, the fraction.
 */
package com.gartevio.guoxue.ui.learn

sealed interface ProgressState {
    data object None : ProgressState
    data object Empty : ProgressState
    data class Partial(val fraction: Float) : ProgressState
    data object Done : ProgressState
}
