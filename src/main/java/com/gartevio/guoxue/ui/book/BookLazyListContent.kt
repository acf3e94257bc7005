/*
 * Dispatches one untyped callback to five unrelated jobs chosen by kind. Three of them fill a
 * LazyListScope (a book grid, province options or featured items), and two forward a value to
 * updateSelectedLesson or switchReplayQuality. The three Any fields change meaning per kind and
 * are cast on each call, so a kind paired with the wrong argument types fails with
 * ClassCastException only when invoked.
 */
package com.gartevio.guoxue.ui.book

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

import android.content.Context

import app.painter.TransformFunction

import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.RegionData
import com.gartevio.guoxue.data.ResultMapper
import com.gartevio.guoxue.ui.learn.updateSelectedLesson
import com.gartevio.guoxue.ui.live.switchReplayQuality
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.ItemContentMapper
import com.gartevio.guoxue.ui.paipan.NullProvinceContentType
import com.gartevio.guoxue.ui.paipan.ProvinceOptionRow
import com.gartevio.guoxue.ui.study.FeaturedItemContent
import com.gartevio.guoxue.ui.study.FeaturedItemContentType
import com.gartevio.guoxue.ui.study.FeaturedItemKey
import com.gartevio.guoxue.ui.study.NullFeaturedContentType
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * 按 kind 分派的回调:
 *   0 -> 书籍网格列表
 *   1 -> 选中课程
 *   2 -> 切换回放清晰度
 *   3 -> 省份选择列表
 *   4 -> 精选条目列表
 */
internal class BookLazyListContent(
    val themeOrContext: Any,
    val data: Any,
    val navController: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val scope = p0 as LazyListScope
                // The grid is read from the state's current value on each invocation, so the item
                // count follows the latest list whenever the content is rebuilt.
                val grid = (data as MutableState<*>).value as List<*>
                scope.items(
                    grid.size,
                    GridListKey(TransformFunction(1), grid),
                    GridContentType(NullGridContentType, grid),
                    composableLambdaInstance(
                        -632812321, true,
                        BookGridItemContent(
                            grid, themeOrContext as DensityScale, navController as NavActions,
                        ),
                    ),
                )
            }
            // Here the fields hold two MutableIntState values and a MutableState<String>, which
            // are passed in that order after the received lesson id.
            1 -> {
                val lessonId = p0 as Int
                updateSelectedLesson(
                    lessonId, themeOrContext as MutableIntState,
                    navController as MutableIntState, data as MutableState<String>,
                )
            }
            // p0 is the chosen PlayQuality; the quality state comes from data, and the two Boolean
            // states come from themeOrContext and navController.
            2 -> {
                switchReplayQuality(
                    data as MutableState<PlayQuality?>,
                    themeOrContext as MutableState<Boolean>,
                    navController as MutableState<Boolean>,
                    p0 as PlayQuality,
                )
            }
            3 -> {
                val scope = p0 as LazyListScope
                // Provinces come from RegionData, not from data. No key is given, so rows are
                // identified by position. data carries a MutableState of a mutable String list,
                // and navController carries a MutableState<Int?>.
                val provinces = RegionData.provinces
                scope.items(
                    provinces.size, null,
                    ItemContentMapper(NullProvinceContentType, provinces),
                    composableLambdaInstance(
                        -632812321, true,
                        ProvinceOptionRow(
                            provinces, themeOrContext as DensityScale,
                            data as MutableState<MutableList<String>>,
                            navController as MutableState<Int?>,
                        ),
                    ),
                )
            }
            else -> {
                // Any kind other than 0 to 3 lands here, so data must then be a plain List rather
                // than a state.
                val scope = p0 as LazyListScope
                val items = data as List<*>
                scope.items(
                    items.size,
                    ResultMapper(9).let { key -> FeaturedItemKey(key, items) },
                    FeaturedItemContentType(NullFeaturedContentType, items),
                    composableLambdaInstance(
                        -632812321, true,
                        FeaturedItemContent(themeOrContext as Context, navController as NavActions, items),
                    ),
                )
            }
        }
    }

    /**
     * This constructor serves featured lists: it fixes kind 4, which the else branch handles.
     */
    constructor(context: Context, navController: NavActions, featured: List<*>) : this(
        themeOrContext = context,
        data = featured,
        navController = navController,
        kind = 4,
    )

    /**
     * Kind comes first here, unlike in the primary constructor, and data must be a MutableState,
     * as kinds 0 to 3 all cast it that way.
     */
    constructor(kind: Int, data: MutableState<*>, themeOrContext: Any, navController: Any) : this(
        themeOrContext = themeOrContext,
        data = data,
        navController = navController,
        kind = kind,
    )
}
