/*
 * Lists three luck levels and returns a colour Long for each; 平 and any unknown string share the
 * default.
 */
package com.gartevio.guoxue.data

object LuckLevels {
    @JvmStatic val all = listOf("平","吉","凶")
    @JvmStatic fun getColor(m: String) = when (m) { "吉" -> 0xFF3F7A4A; "凶" -> 0xFFC0392B; else -> 0xFF8A8172 }
}
