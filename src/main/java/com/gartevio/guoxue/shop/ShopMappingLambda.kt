/*
 * Maps one argument to a value chosen by kind. Results include list keys built from item ids, text
 * fields with an empty fallback and a full-row grid span. Other kinds cause side effects: building
 * or destroying a WebView, opening the course list, or editing the stored quit courses. Kinds
 * above 13 return the argument as a CoroutineDispatcher, or null when the element is not one.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.gartevio.guoxue.data.ArticleItem
import com.gartevio.guoxue.data.BaziCol
import com.gartevio.guoxue.data.BookChapterBrief
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.PairLabelMapper
import com.gartevio.guoxue.data.QuitCoursesStore
import com.gartevio.guoxue.data.WrongbookItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/** Per-kind mappers and callbacks used by shop and list screens. */
class ShopMappingLambda(
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Builds a passive view: scripts off, no scrollbars, and background color 0, which is
        // fully transparent.
        0 -> WebView(arg as Context).apply {
            settings.javaScriptEnabled = false
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = false
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            setBackgroundColor(0)
        }
        1 -> (arg as BookChapterBrief).id
        2 -> (arg as ClassroomItem).classroomId
        3 -> {
            // Stops any pending load before destroy, which releases a view such as the one kind 0
            // builds.
            val view = arg as WebView
            view.stopLoading()
            view.destroy()
            Unit
        }
        // The key is the mapped entries joined with dashes, so a two-entry list gives "cat_"
        // followed by both labels with a dash between them.
        4 -> "cat_" + (arg as List<*>).joinToString("-", transform = PairLabelMapper(7))
        5 -> (arg as CourseListItem).id
        6 -> "a" + (arg as ArticleItem).id
        7 -> {
            (arg as NavActions).push(NavDestination.CourseList())
            Unit
        }
        8 -> "learn_task_" + (arg as CatalogTask).id
        // A null star or kongwang becomes an empty string, so callers always get text.
        9 -> (arg as BaziCol).star ?: ""
        10 -> (arg as BaziCol).kongwang ?: ""
        // The item spans every column of its line, whatever the grid's column count.
        11 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
        12 -> {
            // Loads the stored collection, removes the id as its decimal string (42 becomes "42")
            // and saves the collection back. An absent id still causes the save.
            val courses = QuitCoursesStore.loadQuitCourses()
            courses.remove((arg as Int).toString())
            QuitCoursesStore.saveQuitCourses(courses)
            Unit
        }
        13 -> (arg as WrongbookItem).questionId
        else -> (arg as CoroutineContext.Element) as? CoroutineDispatcher
    }
}
