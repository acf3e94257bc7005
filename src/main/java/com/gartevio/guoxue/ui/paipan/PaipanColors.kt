/*
 * Keeps the chart module's fixed colors as constants in one object; each is a 0xAARRGGBB literal
 * with full alpha. relationColor maps a relation label to RelFlow, RelBlock or RelNeutral, and a
 * null label also gets RelNeutral.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.graphics.Color

/**
 * 排盘模块用到的零散颜色。
 */
internal object PaipanColors {
    // 表头 / 行底
    val TableHead = Color(0xFFF6EFE2)
    val RowSoft = Color(0xFFFBF7EE)
    val RowCurrent = Color(0xFFFBF1EA)
    // 分割线 / 边框
    val LineStrong = Color(0xFFECDCC8)
    val LineWeak = Color(0xFFF0E9DC)
    val Placeholder = Color(0xFFC3BBAA)
    val NavAction = Color(0xFF6C6455)
    // 合盘关系色
    val RelFlow = Color(0xFF3F7A44)  // 流通
    val RelBlock = Color(0xFFB23A2E)  // 阻塞
    val RelNeutral = Color(0xFFB08842)  // 其他
    val RelLine = Color(0xFFA9CFA8)
    val RowLine = Color(0xFFF4EDE0)
    val TableRowLine = Color(0xFFF7F1E6)
    val SwitchOff = Color(0xFFE6DBC6)
    val SelectRingOff = Color(0xFFD8CFBD)
    val GoldSoftBg = Color(0xFFFBF3E2)
    val GoldSoftInk = Color(0xFF8A6A2E)
    val OnPrimaryGold = Color(0xFFFBE6C8)

    val RowInk = Color(0xFF3A352D)

    val OnFillInk = Color(0xFFFFFDF8)
    val HintLine = Color(0xFFF0E0C8)
    val EntryBasicBorder = Color(0xFFE6C3BA)
    val CorrectionValue = Color(0xFFC0392B)
    val SegSelBg = Color(0xFFFDF6F3)
    /**
     * Same value as RelBlock; change both together if they should stay matched.
     */
    val SegSelBorder = Color(0xFFB23A2E)
    val SegSelChip = Color(0xFFF7E5DF)
    val SegOffChip = Color(0xFFF2ECE0)

    // 流通、阻塞各用各的色,其余用 RelNeutral。
    fun relationColor(t: String?): Color = when (t) {
        "流通" -> RelFlow
        "阻塞" -> RelBlock
        else -> RelNeutral
    }
}
