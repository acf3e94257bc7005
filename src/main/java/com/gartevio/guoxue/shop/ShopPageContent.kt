/*
 * A single function object that does one of two jobs, chosen by the secondary constructor that
 * built it. Its six inputs are stored untyped in p0–p5 and cast back in invoke. Mode 1 takes a
 * LazyListScope and adds the teacher list screen's items: the top bar and teacher strip first,
 * then either a loading item, an error item, or the entry rows with their live breaks and an end
 * marker. Mode 0 takes a Context and returns a WebView that loads the given URL, with a
 * PayWebViewClient built from the remaining inputs.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.discover.DiscoverHeaderComposables
import com.gartevio.guoxue.ui.discover.DiscoverNavContent
import com.gartevio.guoxue.ui.discover.EntryList
import com.gartevio.guoxue.ui.discover.ErrorMessageItem
import com.gartevio.guoxue.ui.discover.ListItemContent
import com.gartevio.guoxue.ui.discover.LiveItemContent
import com.gartevio.guoxue.ui.discover.TeacherListItem
import com.gartevio.guoxue.ui.discover.ThemedColumnContent
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

// ── Lambda: mode 0 创建 WebView；mode 1 填充名师列表 ─────────────────────────────
class ShopPageContent private constructor(
    private val mode: Int,
    private val p0: Any?,
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val p4: Any?,
    private val p5: Any?
) : (Any?) -> Any? {

    /**
     * The argument order here must match the casts that mode 1 applies to p0–p5 in invoke. The
     * private constructor takes Any?, so a mismatch compiles and only fails at run time with a
     * ClassCastException.
     */
    constructor(
        data: EntryList,
        navigator: NavActions,
        teachers: MutableState<List<Int>>,
        loading: MutableState<Boolean>,
        theme: DensityScale,
        error: MutableState<String?>
    ) : this(1, data, navigator, teachers, loading, theme, error)

    /**
     * These are the mode 0 inputs. hostContext reaches the client as p4, separate from the Context
     * that invoke receives and uses to create the WebView.
     */
    constructor(
        url: String,
        scope: CoroutineScope,
        state: MutableState<List<Int>>,
        repository: MallRepository,
        hostContext: Context,
        navigator: NavActions
    ) : this(0, url, scope, state, repository, hostContext, navigator)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Any mode other than 1 falls to the WebView branch.
        return when (mode) {
            1 -> {
                val listScope = arg as LazyListScope
                val data = p0 as EntryList
                val navigator = p1 as NavActions
                val teachers = p2 as MutableState<List<Int>>
                val loading = p3 as MutableState<Boolean>
                val theme = p4 as DensityScale
                val error = p5 as MutableState<String?>
                listScope.item(key = "mingshi-topbar") {
                    DiscoverNavContent(navigator = navigator)
                }
                listScope.item(key = "mingshi-teacherstrip") {
                    TeacherListItem(teachers = teachers, navigator = navigator)
                }
                when {
                    // Loading takes priority over error: while loading is true, no error item or
                    // entries are shown, even if error is set.
                    loading.value -> listScope.item(key = "mingshi-loading") {
                        ThemedColumnContent(theme)
                    }

                    else -> {
                        when {
                            error.value != null -> {
                                listScope.item(key = "mingshi-error") {
                                    ErrorMessageItem(errorState = error)
                                }
                            }

                            else -> {
                                // Keys embed the teacher id, so teacher ids must be distinct among
                                // entries with rows, and teacher/live-break id pairs must be
                                // distinct too, because LazyList keys must be unique.
                                for (entry in data.entries) {
                                    if (entry.hasRow) {
                                        val teacher = entry.teacher
                                        listScope.item(key = "row-${teacher.id}") {
                                            ListItemContent(
                                                entry = entry,
                                                navigator = navigator
                                            )
                                        }
                                    }
                                    val liveBreak = entry.liveBreak
                                    if (liveBreak != null) {
                                        val liveBreakKey =
                                            "livebreak-${entry.teacher.id}-${liveBreak.id}"
                                        listScope.item(key = liveBreakKey) {
                                            LiveItemContent(
                                                entry = entry,
                                                livebreak = liveBreak,
                                                navigator = navigator
                                            )
                                        }
                                    }
                                }
                                // The end item depends on the teachers state, not on data.entries,
                                // so it can appear after an empty entry list.
                                if (teachers.value.isNotEmpty()) {
                                    listScope.item(
                                        key = "mingshi-end",
                                        content = DiscoverHeaderComposables.`lambda-1`
                                    )
                                }
                            }
                        }
                    }
                }
                // Mode 1 returns Unit; only mode 0 yields a value.
                Unit
            }

            else -> {
                val context = arg as Context
                val url = p0 as String
                // JavaScript and DOM storage are enabled before the client is set and the URL is
                // loaded, so the page runs with them from its first load.
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = PayWebViewClient(
                        context,
                        p1 as CoroutineScope,
                        p2 as MutableState<List<Int>>,
                        p3 as MallRepository,
                        p4 as Context,
                        p5 as NavActions
                    )
                    loadUrl(url)
                }
            }
        }
    }
}
