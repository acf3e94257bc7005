/*
 * Shows the age-rule page. The chosen display mode is kept in remembered state, which the mode
 * control both reads and changes.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * “虚实岁”规则说明页：简短介绍 + 本页直接切换虚/实岁显示方式。
 */
@Composable
fun AgeRuleScreen(nav: NavActions) {
  // The mode is seeded from the cache only on first composition; later recompositions keep the
  // local value.
  val mode = remember { mutableStateOf(AgeModeCache.getAgeMode()) }
  NavigationHeader("虚实岁", nav) {
    ContentContainer { AgeModeContent(mode) }
    showText("虚岁按干支年算:出生那一年即 1 岁,每逢立春加一岁。实岁 = 虚岁 − 1。\n本项只影响大运、流年两条带上显示的岁数,不参与排盘计算。")
  }
}
