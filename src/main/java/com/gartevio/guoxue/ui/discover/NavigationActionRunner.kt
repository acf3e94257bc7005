/*
 * Holds three click actions behind one no-argument function: a login-gated video action, a case
 * save and routing by title. Each constructor fixes kind and stores its arguments in four untyped
 * fields, and invoke casts them back per kind, so a field holds different types in different
 * branches; for kind 1, navigator is the coroutine scope.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.data.VideoDetail
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.BaziCaseSaveCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shared no-argument action; each constructor sets [kind], which selects the branch in [invoke]. */
class NavigationActionRunner : () -> Unit {
    /**
     * Only 0, 1 or 2 are set; invoke sends anything but 0 and 1 to the routing branch.
     */
    val kind: Int
    val current: Any?
    val navigator: Any?
    val payload: Any?
    val holder: Any?

    constructor(current: Pair<*, *>, navigator: NavActions, payload: Map<*, *>, holder: Context) {
        kind = 2
        this.current = current
        this.navigator = navigator
        this.payload = payload
        this.holder = holder
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // When not logged in, only the login screen opens and no coroutine starts.
                if (!AuthStorage.isLoggedIn()) {
                    (navigator as NavActions).openLogin()
                } else {
                    val video = payload as VideoDetail
                    val state = holder as MutableState<Boolean>
                    (current as CoroutineScope).launch {
                        VideoActionCoroutine(video, state).invoke()
                    }
                }
            }
            1 -> {
                val state = holder as MutableState<Boolean>
                val context = payload as Context
                val caseItem = current as BaziCaseItem
                (navigator as CoroutineScope).launch {
                    BaziCaseSaveCoroutine(caseItem, state, context).invoke()
                }
            }
            else -> {
                val item = current as Pair<*, *>
                // Two fixed titles are checked first; only other titles reach the schools map.
                val isDaLiuRen = item.second == "\u5927\u516d\u58ec"
                val nav = navigator as NavActions
                if (isDaLiuRen) {
                    nav.navigate(NavDestination.DaLiuRen)
                } else {
                    val title = item.second
                    if (title == "\u516b\u5b57\u6392\u76d8") {
                        nav.navigate(NavDestination.BaziPaipan)
                    } else {
                        val schools = payload as Map<Any?, DivinationSchool>
                        // A missing key and a null value both lead to the toast; getValue cannot
                        // throw here because the entry was just found non-null.
                        if (schools[title] != null) {
                            nav.navigate(NavDestination.FeaturePage(schools.getValue(title).pageId))
                        } else {
                            val message = "$title\u5efa\u8bbe\u4e2d,\u656c\u8bf7\u671f\u5f85"
                            // In this branch holder is the context for the toast.
                            Toast.makeText(holder as Context, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    constructor(navigator: NavActions, current: CoroutineScope, payload: VideoDetail, holder: MutableState<Boolean>) {
        kind = 0
        this.navigator = navigator
        this.current = current
        this.payload = payload
        this.holder = holder
    }

    constructor(navigator: CoroutineScope, current: BaziCaseItem, holder: MutableState<Boolean>, payload: Context) {
        kind = 1
        this.navigator = navigator
        this.current = current
        this.holder = holder
        this.payload = payload
    }
}
