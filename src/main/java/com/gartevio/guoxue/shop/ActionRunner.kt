/*
 * Runs one fixed action, chosen by baziState, when invoked with no arguments, and reads fontState
 * and baziList as whatever that action needs. Most branches call fontState as a one-argument
 * callback with baziList as its item. Branch 2 cycles a stored font level, branch 4 opens a date
 * picker, and the else branch writes a MistakeCategory into a state. Every branch casts without
 * checking, so a mismatched pair of fields throws ClassCastException at invoke time.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.ui.order.OrderListItem
import com.gartevio.guoxue.ui.paipan.PaipanScreen
import com.gartevio.guoxue.ui.ucenter.MistakeCategory
import java.util.Calendar

/**
 * 按 [baziState] 分派的无参回调。
 */
internal class ActionRunner(
    private val fontState: Any?,
    private val baziState: Int,
    private val baziList: Any?
) : () -> Unit {
    override fun invoke() {
        when (baziState) {
            0 -> {
                (fontState as (String) -> Unit).invoke(baziList as String)
            }
            1 -> {
                (fontState as (CatalogTask) -> Unit).invoke(baziList as CatalogTask)
            }
            2 -> {
                // 字号档位在 0..3 间循环，并通知界面刷新
                run {
                    // In this branch fontState is the Context and baziList is a counter. For
                    // example, a stored font_level of 3 becomes 0, and with nothing stored the
                    // default 1 becomes 2.
                    val ctxFontSettings = fontState as android.content.Context
                    val pref = ctxFontSettings.getSharedPreferences("gx_settings", 0)
                    val cur = pref.getInt("font_level", 1).coerceIn(0, 3)
                    val next = (cur + 1) % 4
                    ctxFontSettings.getSharedPreferences("gx_settings", 0).edit().putInt("font_level", next.coerceIn(0, 3)).apply()
                    val state = baziList as MutableIntState
                    // Raising the counter makes anything that reads it recompose after the
                    // preference changes.
                    state.intValue = state.intValue + 1
                }
            }
            3 -> {
                (fontState as (OrderListItem) -> Unit).invoke(baziList as OrderListItem)
            }
            4 -> {
                val holder = fontState as MutableState<Any?>
                val reg = holder.value
                val ctx = baziList as Context
                // reg!! throws if the holder is empty, and the StateSetter with kind 14 stores a
                // Calendar back into this same holder.
                PaipanScreen.showDatePicker(ctx, reg!! as Calendar, StateSetter(14, holder))
            }
            5 -> {
                (fontState as (MyCourseItem) -> Unit).invoke(baziList as MyCourseItem)
            }
            6 -> {
                (fontState as (NoteItem) -> Unit).invoke(baziList as NoteItem)
            }
            else -> {
                (baziList as MutableState<MistakeCategory>).value = fontState as MistakeCategory
            }
        }
    }
}
