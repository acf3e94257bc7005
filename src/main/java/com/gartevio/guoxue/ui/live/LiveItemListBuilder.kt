/*
 * Fills a LazyListScope with one row per entry of items. Row keys come from ResultMapper(5)
 * through ItemKeyLambda, and content types come from ContentTypeLambda, so every row has a null
 * type. Each row passes its index and the shared scope, navigator, dismiss callback, context and
 * state to StatusIconRowLambda.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ResultMapper
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

class LiveItemListBuilder(
    private val items: List<Any?>,
    private val scope: CoroutineScope,
    private val position: Int,
    private val navigator: NavActions,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val state: MutableState<String?>

) : (LazyListScope) -> Unit
{
    override fun invoke(p1: LazyListScope) {

        // Compose requires lazy-list keys to be unique, so the mapper must give distinct keys for
        // distinct items.
        p1.items(
            items.size, ItemKeyLambda(ResultMapper(5), items), ItemContentTypeLambda(ContentTypeLambda, items)
        ) {
                StatusIconRowLambda(it, items, scope, position, navigator, onDismiss, context, state)
            }

    }

}
