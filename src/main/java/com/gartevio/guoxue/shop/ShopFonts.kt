/*
 * Gives Compose's built-in serif and monospace font families shared names.
 */
package com.gartevio.guoxue.shop

import androidx.compose.ui.text.font.FontFamily

val V4SerifFamily: FontFamily = FontFamily.Serif
val V4MonoFamily: FontFamily = FontFamily.Monospace
