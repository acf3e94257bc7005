/*
 * Routes one untyped message to one of three behaviors picked by kind, with the constructor fields
 * reinterpreted per kind through unchecked casts. Kind 0 takes a Boolean, sets the list state to
 * "list" and, when true, launches ReloadListCoroutine in the CoroutineScope. Kind 1 takes a
 * LazyListScope and fills it with courses. Any other kind, as set by the secondary constructor,
 * forwards a String to handleChartInput. A field of the wrong type for its kind fails with a
 * ClassCastException only when invoked.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ChartProfile
import com.gartevio.guoxue.data.ChartRepository
import com.gartevio.guoxue.data.ChartSettings
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.course.ItemKeyMapper
import com.gartevio.guoxue.ui.discover.CourseItemContent
import com.gartevio.guoxue.ui.discover.DiscoverRowsContent
import com.gartevio.guoxue.ui.discover.IndexedContentType
import com.gartevio.guoxue.ui.discover.IndexedItemKey
import com.gartevio.guoxue.ui.discover.LoadMoreFooter
import com.gartevio.guoxue.ui.discover.NullResultLambda2
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.handleChartInput
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind selects which of the merged callbacks runs.
@Suppress("UNCHECKED_CAST")
class ScreenActionHandler(
    val listState: MutableState<*>,
    val context: Any,
    val provider: Any,
    val primary: Any,
    val secondary: Any,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Maps the chart arguments onto the general fields: onResult becomes context, repository
     * becomes provider, profile becomes primary, settings becomes secondary, and kind is fixed to
     * 2.
     */
    constructor(
        profile: ChartProfile,
        settings: ChartSettings,
        onResult: (String) -> Unit,
        repository: ChartRepository,
        listState: MutableState<*>
    ) : this(listState, onResult, repository, profile, settings, 2)

    override fun invoke(message: Any?) {
        when (kind) {
            0 -> {
                val state = listState as MutableState<Any?>
                // A null message throws here; both branches show the list, only true also reloads
                // it.
                if (message as Boolean) {
                    state.value = "list"
                    (context as CoroutineScope).launch(
                        block = ReloadListCoroutine(
                            provider as MallRepository,
                            primary as MutableState<Any?>,
                            secondary as MutableState<Any?>
                        )
                    )
                } else {
                    state.value = "list"
                }
            }
            1 -> {
                val lazyColumn = message as LazyListScope
                val first = (listState.value as List<CourseListItem>).firstOrNull()
                val nav = context as NavActions
                // An empty list skips the lead item, but the rows call and the footer still run.
                if (first != null) {
                    lazyColumn.item(key = first.id, content = CourseItemContent(first, nav))
                }
                // The remaining courses are laid out two per row.
                val rows = (listState.value as List<CourseListItem>).drop(1).chunked(2)
                // Example: five courses put the first alone, then rows [2,3] and [4,5]; four
                // courses give rows [2,3] and [4], so the last row can hold one course.
                lazyColumn.items(
                    rows.size,
                    IndexedItemKey(ItemKeyMapper(1), rows),
                    IndexedContentType(NullResultLambda2, rows),
                    DiscoverRowsContent(rows, provider as DensityScale, nav)
                )
                // The footer is appended after the rows on every call, even when there are no
                // courses.
                lazyColumn.item(content = LoadMoreFooter(primary as MutableState<Any?>, secondary as MutableState<Any?>))
            }
            else -> {
                handleChartInput(
                    primary as ChartProfile,
                    secondary as ChartSettings,
                    context as (String) -> Unit,
                    provider as ChartRepository,
                    listState,
                    message as String
                )
            }
        }
    }
}
