/*
 * Dispatches one callback shape to several unrelated UI jobs chosen by mode; value and target are
 * cast to the types each mode expects, so a mismatched pairing throws ClassCastException.
 */
package com.gartevio.guoxue.ui.auth

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.data.ExamOption
import com.gartevio.guoxue.ui.discover.StatusBarRestorer
import com.gartevio.guoxue.ui.exam.ExamAnswerViews

class MultiActionLambda(private val mode: Int, private val target: Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            // Keeps digits only, at most 11: "138-0013-80001" has 12 digits and becomes
            // "13800138000".
            0 -> {
                val text = value as String
                @Suppress("UNCHECKED_CAST")
                (target as (String) -> Unit)(text.filter { it.isDigit() }.take(11))
            }

            1 -> {
                val view = target as View
                // The window is null when the view's context is not an Activity; then nothing
                // changes and the restorer receives nulls.
                val window = (view.context as? Activity)?.window
                val wic = window?.let { WindowInsetsControllerCompat(it, view) }
                // The previous colour and icon style are read before overriding them so that
                // StatusBarRestorer can put them back.
                val prevColor = window?.statusBarColor
                val prevLight = wic?.isAppearanceLightStatusBars
                window?.statusBarColor = Color.parseColor("#141010")
                wic?.isAppearanceLightStatusBars = false
                StatusBarRestorer(prevColor, prevLight, window, wic)
            }


            2 -> {
                val androidContext = value as Context
                val player = target as ExoPlayer
                // Builds a player view without controls that scales the video to fit inside its
                // bounds.
                PlayerView(androidContext).apply {
                    useController = false
                    this.player = player
                    this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
            }

            3 -> {
                val index = value as Int
                (target as MutableIntState).intValue = index
            }
            // Boolean answers map to one of two fixed labels; any other value is stringified and
            // resolved against the option list in target.
            4 -> if (value is Boolean) {
                if (value) "正确" else "错误"
            } else {
                @Suppress("UNCHECKED_CAST")
                ExamAnswerViews.resolveOptionLabel(value.toString(), target as List<ExamOption>)
            }


            // Renders the HTML string held in target inside the given WebView, with a fixed base
            // URL, UTF-8 encoding and no history URL.
            5 -> {
                val webView = value as WebView
                webView.loadDataWithBaseURL(
                    "https://www.portal.example/",
                    target as String,
                    "text/html",
                    "utf-8",
                    null,
                )
            }

            else -> {
                // Stores the first four characters under "jian_year", so "123456" becomes "1234";
                // shorter text is kept whole.
                val text = value as String
                @Suppress("UNCHECKED_CAST")
                (target as MutableMap<String, String>)["jian_year"] = text.take(4)
            }
        }
    }
}
