/*
 * One function object serves four unrelated callbacks, picked by caseIndex. Each public
 * constructor fixes that index and stores its arguments in the shared slots in its own order, so a
 * slot named theme may hold a callback or a coroutine scope. invoke casts its argument to what the
 * case expects and forwards it to one private helper. Cases 0 and 2 build lazy-list content, case
 * 1 applies a picked string to a draft, and case 3 handles a tapped notice.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziCell
import com.gartevio.guoxue.data.BaziSizhuDraft
import com.gartevio.guoxue.data.NoticeItem
import com.gartevio.guoxue.shop.ShopMappingLambda
import com.gartevio.guoxue.ui.course.ItemKeyMapper
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.applyPickedValue
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.ucenter.AppItemContent
import com.gartevio.guoxue.ui.ucenter.AppRecommendSingletons
import com.gartevio.guoxue.ui.ucenter.CourseEntryItem
import com.gartevio.guoxue.ui.ucenter.ErrorMessageItem
import com.gartevio.guoxue.ui.ucenter.HeaderItem
import com.gartevio.guoxue.ui.ucenter.ItemContentTypeFunction
import com.gartevio.guoxue.ui.ucenter.ItemKeyFunction
import com.gartevio.guoxue.ui.ucenter.MarkNoticeReadCoroutine
import com.gartevio.guoxue.ui.ucenter.NullContentTypeFunction
import com.gartevio.guoxue.ui.ucenter.UserAction
import com.gartevio.guoxue.ui.ucenter.actionOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DiscoverScreenLambda2 private constructor(
    val caseIndex: Int,
    val state: Any?,
    val extraState: Any?,
    val extraStateTwo: Any?,
    val theme: Any?,
    val host: Any?,
) : (Any?) -> Any? {
    /**
     * Case 0 stores the entry list state, a selected-index state and a text state, which the
     * footer uses.
     */
    constructor(
        state: MutableState<List<*>>,
        theme: DensityScale,
        host: NavActions,
        extraState: MutableState<Int?>,
        extraStateTwo: MutableState<String?>,
    ) : this(0, state, extraState, extraStateTwo, theme, host)

    /**
     * Case 1 stores the select callback in theme and the birth value in host.
     */
    constructor(
        draft: BaziSizhuDraft,
        cell: BaziCell,
        select: (Int) -> Unit,
        birth: BaziBirthValue,
        state: MutableState<*>,
    ) : this(1, state, draft, cell, select, birth)

    /**
     * Case 2 stores a Context in host instead of navigation.
     */
    constructor(
        theme: DensityScale,
        state: MutableState<Boolean>,
        extraState: MutableState<String?>,
        extraStateTwo: MutableState<List<*>>,
        context: Context,
    ) : this(2, state, extraState, extraStateTwo, theme, context)

    /**
     * Case 3 stores the Context in extraStateTwo, the coroutine scope in theme and the notice list
     * in extraState.
     */
    constructor(
        host: NavActions,
        context: Context,
        state: MutableState<Int?>,
        scope: CoroutineScope,
        extraState: MutableState<List<NoticeItem>>,
    ) : this(3, state, extraState, context, scope, host)

    /**
     * An argument of the wrong type for the case throws ClassCastException; every helper returns
     * Unit.
     */
    override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            invoke0(p1 as LazyListScope)
        }
        1 -> {
            invoke1(p1 as String)
        }
        2 -> {
            invoke2(p1 as LazyListScope)
        }
        else -> {
            invoke3(p1 as NoticeItem)
        }
    }

    // Rows of two entries, followed by a footer item.
    private fun invoke0(receiver0: LazyListScope) {
        val sections = state as MutableState<List<*>>
        // chunked(2) pairs the entries, and an odd count leaves a last row of one: five entries
        // give rows of 2, 2 and 1.
        val rows = sections.value.chunked(2)
        receiver0.items(
            rows.size,
            DiscoverRowKey(
                ShopMappingLambda(4),
                rows
            ),
            DiscoverRowContentType(DiscoverRowNullContentType, rows),
            DiscoverRowContent(rows, theme as DensityScale, host as NavActions)
        )
        // The footer is added after all rows and receives the whole list state, not the rows.
        receiver0.item(
            content = DiscoverListFooter(
                extraState as MutableState<Int?>,
                sections,
                extraStateTwo as MutableState<String?>
            )
        )
    }

    private fun invoke1(input: String) {
        // Forwards the picked string together with the draft, cell, callback, birth value and
        // state stored by the case-1 constructor.
        applyPickedValue(
            extraState as BaziSizhuDraft,
            extraStateTwo as BaziCell,
            theme as (Int) -> Unit,
            host as BaziBirthValue,
            state as MutableState<*>,
            input
        )
    }

    // Header items, then loading, error, empty or the app list.
    private fun invoke2(receiver0: LazyListScope) {
        // The two header items, with fixed keys, always come first, whatever the load state.
        receiver0.item(key = "title", content = HeaderItem(theme as DensityScale))
        receiver0.item(key = "current_app", content = CourseEntryItem(theme))
        // Only the first matching branch adds an item, so loading wins over an error and an error
        // wins over an empty list.
        when {
            (state as MutableState<Boolean>).value ->
                receiver0.item(key = "loading", content = AppRecommendSingletons.lambda_1)
            (extraState as MutableState<String?>).value != null ->
                receiver0.item(key = "error", content = ErrorMessageItem(extraState as MutableState<String?>))
            (extraStateTwo as State<List<*>>).value.isEmpty() ->
                receiver0.item(key = "empty", content = AppRecommendSingletons.lambda_2)
            else -> {
                // The list is read from the state again, so the item count matches its current
                // value.
                val liveItems = (extraStateTwo as State<List<*>>).value
                receiver0.items(
                    liveItems.size,
                    ItemKeyFunction(
                        ItemKeyMapper(12),
                        liveItems
                    ),
                    ItemContentTypeFunction(NullContentTypeFunction, liveItems),
                    AppItemContent(
                        liveItems,
                        theme,
                        host as Context
                    )
                )
            }
        }
    }

    // Records the tapped notice, starts the read update when unread, then follows its action.
    private fun invoke3(receiver0: NoticeItem) {
        // The tapped id is recorded before anything else, so it is set even when the action below
        // fails.
        val context = extraStateTwo as Context
        (state as MutableState<Int?>).value = receiver0.id
        val notices = extraState as MutableState<List<NoticeItem>>
        // Any isRead value other than 1 counts as unread. The update is launched in the stored
        // scope and does not delay the action below.
        if (receiver0.isRead != 1) {
            (theme as CoroutineScope).launch {
                MarkNoticeReadCoroutine(receiver0, notices)()
            }
        }
        // actionOf decides the action from the notice: a route goes to navigation and a URL to an
        // external view intent.
        when (val action: UserAction = actionOf(receiver0)) {
            is UserAction.RouteAction -> {
                (host as NavActions).select(action.route)
            }
            is UserAction.OpenUrlAction -> {
                // Any exception from starting the view activity, such as no app handling the link,
                // is caught, and a short toast is shown instead.
                try {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(action.url)))
                } catch (_: Exception) {
                    Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show()
                }
            }
            // With no action, only the id update and the read marking above take effect.
            UserAction.NoneAction -> {}
        }
    }
}
