/*
 * Collects the shop screens' colour tokens and one size constant in a single shared object, so
 * screens refer to names rather than raw values.
 */
package com.gartevio.guoxue.shop

import androidx.compose.ui.graphics.Color

/**
 * 颜色 token。
 */
internal object ShopColors {
    /**
     * Color takes a packed ARGB long, so the leading FF makes every colour here fully opaque.
     */
    val bg = Color(0xFFFBF7EF)
    val surface = Color(0xFFFFFFFF)
    val surface2 = Color(0xFFF5EFE0)
    val surface3 = Color(0xFFEFE9D9)
    val ink = Color(0xFF1F1A18)
    val ink2 = Color(0xFF4A4239)
    val ink3 = Color(0xFF7A7268)
    val ink4 = Color(0xFFA8A095)
    val hair = Color(0xFFE8E0CD)
    val hair2 = Color(0xFFD6CEB9)
    val line = Color(0xFF2A2522)
    val red = Color(0xFFD85A30)
    val redPress = Color(0xFFB04618)
    val redBg = Color(0xFFFDEFE8)
    val redBg2 = Color(0xFFF8DFD2)
    val blue = Color(0xFF185FA5)
    val blueBg = Color(0xFFE6EFF7)
    val green = Color(0xFF0F6E56)
    val greenBg = Color(0xFFE0EFE9)
    val gold = Color(0xFFB68F36)
    val goldBg = Color(0xFFF8EFD2)
    val warn = Color(0xFFC98B2A)
    val warnBg = Color(0xFFFBF1DC)
    val purple = Color(0xFF3C3489)
    val purpleBg = Color(0xFFECEAF4)
    val card = 16f
    /**
     * pad reuses card's value, so changing card changes both.
     */
    val pad = card
}
