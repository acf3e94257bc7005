/*
 * Carries grid sizing values, a split offset, a fits flag and hScroll together.
 */
package com.gartevio.guoxue.ui.paipan

internal class GridMetrics(val labelW: Int, val big: Float, val cell: Float, val colW: U0.e_2?, val rowW: U0.e_2?, val splitX: Float, val fits: Boolean, val hScroll: q.t0_2)
