/*
 * Writes an incoming value into one shared MutableState, with the constructor's type number
 * choosing how. Most branches cast the value and store it, some trimming strings first, and types
 * 6 and 7 also save the Boolean to BaziPrefs. Type 3 instead builds and returns a WebView, and
 * type 4 returns an AttachedResetCallback. Every other branch returns Unit. A value of the wrong
 * class for its branch throws ClassCastException.
 */
package com.gartevio.guoxue.ui.auth

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleMapper
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.ui.learn.AttachedResetCallback
import com.gartevio.guoxue.ui.learn.ReaderWebViewClient
import com.gartevio.guoxue.ui.learn.WebViewScrollListener
import java.util.Calendar

/** 按 type 分派的状态更新函数类，部分分支创建 WebView 或 DisposableEffect 回调。 */
internal class AuthPageStateUpdater(
    private val type: Int,
    private val state: MutableState<Any?>,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> state.value = value as String
            1 -> state.value = value as String
            // Keeps digits only and then caps the result at six, so "12a3-4567" becomes "123456".
            2 -> state.value = (value as String).filter { ch: Char -> ch.isDigit() }.take(6)
            3 -> {
                val ctx = value as Context
                // 全屏、透明背景且禁用脚本与本地访问的 WebView
                val view = WebView(ctx)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                view.settings.javaScriptEnabled = false
                view.settings.allowFileAccess = false
                view.settings.allowContentAccess = false
                // Color 0 is fully transparent ARGB, so whatever lies behind the view shows
                // through.
                view.setBackgroundColor(0)
                // The client and the scroll listener get the same state this updater writes, so
                // all three share one holder.
                view.webViewClient = ReaderWebViewClient(state)
                view.setOnScrollChangeListener(WebViewScrollListener(state))
                return view
            }
            4 -> {
                // The cast only checks the argument's class, and the scope is not used further.
                value as DisposableEffectScope
                state.value = true
                return AttachedResetCallback(state)
            }
            5 -> state.value = value as String
            6 -> {
                val checked = value as Boolean
                state.value = checked
                BaziPrefs.putBoolean(LegacyRuleMapper.toDomainKey("dfs")!!, checked)
            }
            7 -> {
                val checked = value as Boolean
                state.value = checked
                BaziPrefs.putBoolean(BaziPrefs.prefKey("knowledgeTooltip"), checked)
            }
            8 -> state.value = value as ProjectTree
            // Longer input is cut rather than rejected, so "abcdef" is stored as "abcd".
            9 -> state.value = (value as String).take(4)
            10 -> state.value = value as Calendar
            11 -> state.value = (value as String).take(3)
            12 -> state.value = value as Boolean
            13 -> state.value = value as String
            14 -> state.value = value as Int
            15 -> state.value = value as Int
            else -> state.value = value as Boolean
        }
        return Unit
    }
}
