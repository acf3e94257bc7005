/*
 * Value type holding a rectangle's x, y origin and its width and height as Doubles.
 */
package com.gartevio.guoxue.ui.nav

data class GxRect(val x: Double, val y: Double, val width: Double, val height: Double)
