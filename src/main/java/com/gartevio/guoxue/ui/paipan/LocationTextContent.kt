/*
 * Composable content that shows the chosen place as an arrow row, with its text built from the
 * province and city states.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 已选地点文字：由省、市两个状态拼出。
 */
class LocationTextContent(private val prov: MutableState<String>, private val city: MutableState<String>) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Both values are read here, so a change to either one recomposes the row.
    ArrowRowItem(D.X0_2.c(prov.value, city.value))
  }
}
