/*
 * Like the selector class, turns one untyped argument into a result picked by an integer kind,
 * with unchecked casts that throw on a wrong type. Besides identity, key and field lookups, two
 * kinds have side effects: one builds a full-size WebView and another pushes a navigation
 * destination.
 */
package app.painter

import android.webkit.WebView
import com.gartevio.guoxue.data.BaziCol
import com.gartevio.guoxue.data.BookItem
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.EnrollAdStore
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.WrongbookItem
import com.gartevio.guoxue.ui.discover.DiscoverWebViewClient
import com.gartevio.guoxue.ui.paipan.PaipanFieldSettings

class TransformFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> it
            1 -> (it as BookItem).id
            // Negates the integer argument, because the cast applies before the multiplication.
            2 -> (-1 * it as Int)
            3 -> "top_${(it as CatalogTask).id}"
            4 -> {
                val context = it as android.content.Context
                val webView = WebView(context).apply {
                    layoutParams = android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    )
                    // Script, file and content access are turned off before the view is returned.
                    // The transparent background lets whatever lies beneath show through.
                    settings.javaScriptEnabled = false
                    settings.allowFileAccess = false
                    settings.allowContentAccess = false
                    setBackgroundColor(android.graphics.Color.TRANSPARENT)
                    webViewClient = DiscoverWebViewClient()
                }
                webView
            }
            5 -> {
                val nav = it as com.gartevio.guoxue.ui.nav.NavActions
                nav.push(com.gartevio.guoxue.ui.nav.NavDestination.Free)
            }
            // Its prefix differs from kind 3, so keys from the two kinds for the same task id do
            // not collide.
            6 -> "learn_top_${(it as CatalogTask).id}"
            7 -> (it as BaziCol).zhi ?: ""
            8 -> PaipanFieldSettings.isProField(it as String)
            9 -> (it as BaziCol).zizuo ?: ""
            10 -> Unit
            11 -> (it as MyCourseItem).course_id
            12 -> EnrollAdStore.markDismissed(it as Int)
            13 -> (it as NoteItem).id
            else -> (it as WrongbookItem).question_id
        }
    }
}
