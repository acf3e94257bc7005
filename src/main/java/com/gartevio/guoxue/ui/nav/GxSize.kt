/*
 * Value type pairing a Double width and height, compared field by field.
 */
package com.gartevio.guoxue.ui.nav

data class GxSize(val width: Double, val height: Double)
