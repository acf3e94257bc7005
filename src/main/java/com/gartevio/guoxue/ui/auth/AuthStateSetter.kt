/*
 * Writes a callback value into one shared Compose state, with the branch fixed at construction by
 * kind. Most branches cast the value to the expected type and store it unchanged, so a value of
 * the wrong type throws ClassCastException. Because the setter is itself an (Any?) -> Unit, it can
 * be passed wherever a one-argument callback is expected.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState

import androidx.media3.exoplayer.ExoPlayer

import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleMapper
import com.gartevio.guoxue.data.MingshiClassroom
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.ui.learn.PlayerControls

/**
 * 通用 state setter: 按 kind 把回调值写入 [dst].
 * 9、10 另外把开关写入偏好设置; 13、14 只保留数字并截取前 6 位.
 */
internal class AuthStateSetter(
    private val kind: Int,
    private val dst: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val newValue = value as String
                dst.value = newValue
            }
            1 -> {
                val s = value as String
                dst.value = s
            }
            2 -> {
                val cls = value as MingshiClassroom
                dst.value = cls
            }
            3 -> {
                // Kind 3 stores the value without any cast, so null or a value of any type is
                // accepted.
                dst.value = value
            }
            4 -> {
                val p = value as PlayerControls
                dst.value = p
            }
            5 -> {
                val s = value as String
                dst.value = s
            }
            6 -> {
                val p = value as ExoPlayer
                dst.value = p
            }
            7 -> {
                val s = value as String
                dst.value = s
            }
            8 -> {
                val e = value as ProjectTree
                dst.value = e
            }
            9 -> {
                // 0 -> true, 其他 -> false; 写回后再按状态值保存
                val b = (value as Int) == 0
                dst.value = b
                // The preference key is mapped through LegacyRuleMapper before saving, and the
                // state is set first, so the state changes before the save step runs.
                val k = LegacyRuleMapper.toDomainKey("dfs")
                // This reads back dst.value rather than b; the two are equal because nothing runs
                // between the write and the read.
                com.gartevio.guoxue.data.BaziPrefs.putBoolean(k!!, dst.value as Boolean)
            }
            10 -> {
                val b = value as Boolean
                dst.value = b
                // Kind 10 stores the Boolean directly and passes the same value to setMarkerOn
                // under the tianheDihe marker name.
                com.gartevio.guoxue.data.BaziPrefs.setMarkerOn("tianheDihe", b)
            }
            11 -> {
                val s = value as String
                dst.value = s
            }
            12 -> {
                val s = value as String
                dst.value = s
            }
            13 -> {
                val s = value as String
                // Example: "12a-34 5678" filters to "12345678" and is cut to "123456". Input with
                // fewer than six digits is kept whole, and input with no digits gives "".
                dst.value = s.filter { it.isDigit() }.take(6)
            }
            14 -> {
                val s = value as String
                dst.value = s.filter { it.isDigit() }.take(6)
            }
            else -> {
                // Any kind not listed, including a negative one, is treated as a String.
                val s = value as String
                dst.value = s
            }
        }
    }
}
