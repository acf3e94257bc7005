/*
 * Packs five unrelated UI callbacks into one function object. kind picks the branch and decides
 * how payload, state and the single argument are cast, so a mismatched pairing fails with a
 * ClassCastException only when invoked. Kind 0 applies scale and offset to a graphics layer, 1
 * stores clipboard text, 2 fills a lazy list, 3 saves a sound setting, and every other kind builds
 * a WebView.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.gartevio.guoxue.data.XmlElementEntityLambda
import com.gartevio.guoxue.ui.paipan.PaipanStatus
import com.gartevio.guoxue.ui.study.CourseItemRenderer
import com.gartevio.guoxue.ui.study.IndexedCardKeyMapper
import com.gartevio.guoxue.ui.study.IndexedCardTypeMapper
import com.gartevio.guoxue.ui.study.NullItemLambda
import com.gartevio.guoxue.ui.ucenter.LoadingWebViewClient

class ShopActionLambda(
    val payload: Any?,
    val kind: Int,
    val state: Any?
) : Function1<Any?, Any?> {

    /**
     * Shortcut for kind 1 with the arguments swapped: the first parameter becomes state and the
     * second becomes payload.
     */
    constructor(state: MutableState<*>, payload: MutableState<*>) : this(payload, 1, state)

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Both axes share one scale value, so the layer always scales uniformly. The
            // translation reads the current Offset each time the block runs.
            val scope = arg as GraphicsLayerScope
            val scale = payload as FloatState
            scope.scaleX = scale.floatValue
            scope.scaleY = scale.floatValue
            @Suppress("UNCHECKED_CAST")
            val offset = state as MutableState<Offset>
            scope.translationX = offset.value.x
            scope.translationY = offset.value.y
            Unit
        }
        1 -> {
            // A null argument and whitespace-only text both end up empty. For example, " 1990 " is
            // stored as "1990", while "   " sets the failure status and leaves payload as it was.
            val text = (arg as String?)?.trim().orEmpty()
            @Suppress("UNCHECKED_CAST")
            if (text.isEmpty()) (state as MutableState<Any?>).value = PaipanStatus.FailStatus("剪贴板里没有文字，先复制一段出生信息")
            else { (payload as MutableState<Any?>).value = text; (state as MutableState<Any?>).value = PaipanStatus.IdleStatus }
            Unit
        }
        2 -> {
            val scope = arg as LazyListScope
            // The item count, keys and content types all come from the same list in payload, so
            // they line up by index. state must be a one-argument function, which is passed on to
            // the row renderer.
            val keyOf = XmlElementEntityLambda(7)
            @Suppress("UNCHECKED_CAST")
            val items = payload as List<Any?>
            @Suppress("UNCHECKED_CAST")
            scope.items(
                items.size,
                IndexedCardKeyMapper(keyOf, items),
                IndexedCardTypeMapper(NullItemLambda, items),
                composableLambdaInstance(-632812321, true, CourseItemRenderer(items, state as (Any?) -> Any?))
            )
            Unit
        }
        3 -> {
            // The UI state changes before the preference write. Mode 0 is MODE_PRIVATE, and
            // apply() saves in the background, so the new value shows at once even if the disk
            // write lags.
            @Suppress("UNCHECKED_CAST")
            (state as MutableState<Boolean>).value = arg as Boolean
            (payload as Context).getSharedPreferences("gx_settings", 0)
                .edit().putBoolean("notify_sound", arg).apply()
            Unit
        }
        else -> {
            // Every kind other than 0 to 3 ends here. arg must be a Context and payload a URL
            // string, and the new view is returned to the caller.
            val wv = WebView(arg as Context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The view renders in software, and JavaScript and DOM storage are on for the
                // loaded page. LoadingWebViewClient receives the state flag.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                @Suppress("UNCHECKED_CAST")
                webViewClient = LoadingWebViewClient(state as MutableState<Boolean>)
                loadUrl(payload as String)
            }
            wv
        }
    }
}
