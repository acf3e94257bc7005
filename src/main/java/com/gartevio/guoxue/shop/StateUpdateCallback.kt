/*
 * A single Function1 in which kind, fixed at construction, chooses how value is cast and written
 * to the one target state. Some kinds cap string length at 11, 20, 5000, 10 or 2000 characters.
 * Kinds 9 to 11 also persist the new value through BaziPrefs.
 */
package com.gartevio.guoxue.shop

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleMapper
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.PaipanScreen
import com.gartevio.guoxue.ui.ucenter.NoteScreenKt2

/** 按 kind 把回调值写入状态；部分分支截断长度或同时持久化 */
class StateUpdateCallback(
        private val kind: Int,
        private val target: MutableState<Any?>
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> target.value = value as String
            // For example, "12-345 678 9012" keeps only its 12 digits and is cut to "12345678901".
            1 -> target.value = (value as String).filter { it.isDigit() }.take(11)   // 手机号仅取数字
            2 -> target.value = value as String
            3 -> target.value = value as String
            4 -> target.value = value as NavDestination
            // Only this branch accepts null; the non-null casts in the other branches throw on
            // null.
            5 -> target.value = value as Bitmap?
            6 -> target.value = value as String
            7 -> target.value = value as String
            8 -> target.value = (value as String).take(20)
            9 -> {
                target.value = (value as Int) == 0
                val enabled = target.value as Boolean
                BaziPrefs.putBoolean(LegacyRuleMapper.toDomainKey("minggong_shengong")!!, enabled)
            }
            // The string is also saved under the key that getDisplayString("theme") returns.
            10 -> { target.value = value as String; BaziPrefs.putString(BaziPrefs.getDisplayString("theme"), value) }
            // The list is also passed to setMarkerPillars under "tianheDihe".
            11 -> { target.value = value as List<String>; BaziPrefs.setMarkerPillars("tianheDihe", value) }
            // take keeps the whole string when it is shorter than the cap.
            12 -> target.value = (value as String).take(5000)
            13 -> target.value = (value as String).take(10)
            14 -> {
                val tree = value as ProjectTree
                PaipanScreen.DEFAULT_INDEX
                target.value = tree
            }
            15 -> target.value = value as Boolean
            16 -> target.value = value as NoteItem
            else -> {
                // Every kind not listed above, including negative ones, lands here and keeps at
                // most 2000 characters.
                val trimmed = (value as String).take(2000)
                NoteScreenKt2.defaultIndex
                target.value = trimmed
            }
        }
    }
}
