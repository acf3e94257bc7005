/*
 * Maps a list element to a lazy-list key, or runs a small side effect, depending on the branch
 * fixed at construction. Each branch casts its argument to one expected type and throws
 * ClassCastException on any other type. Key branches add prefixes such as "task_", "learn_task_",
 * "g" and "result_item_" so that keys from different lists stay apart.
 */
package com.gartevio.guoxue.ui.course

import android.webkit.WebView
import com.gartevio.guoxue.data.AppRecommendItem
import com.gartevio.guoxue.data.BaziCol
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.ExamResultItem
import com.gartevio.guoxue.data.MappingFunction
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.NoticeItem
import com.gartevio.guoxue.data.SearchGoodsItem
import com.gartevio.guoxue.data.getString
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/** 各列表的 key 计算及几个小回调，按 branch 分派。 */
public class ItemKeyMapper(public val branch: Int) :
  (Any?) -> Any {
  override fun invoke(invoke: Any?): Any {
    when(branch) {
      0 -> {
        var task = (invoke) as CatalogTask
        return "task_" + task.id
      }

      1 -> {
        var pair = (invoke) as List<*>
        // Elements are joined with "-" after passing through MappingFunction(4), so a two-element
        // list gives one key of the form x-y.
        return pair.joinToString("-", transform = MappingFunction(4))
      }

      2 -> {
        var course = (invoke) as CourseListItem
        return course.id
      }

      3 -> {
        var goods = (invoke) as SearchGoodsItem
        return "g" + goods.id
      }

      4 -> {
        // Returns Unit without using its argument.
        return Unit
      }

      5 -> {
        var result = (invoke) as ExamResultItem
        return "result_item_" + result.questionId
      }

      6 -> {
        var actions = (invoke) as NavActions
        actions.push(NavDestination.ShopHome)
        return Unit
      }

      7 -> {
        var view = (invoke) as WebView
        // Loading is stopped before destroy, and the view must not be used after destroy.
        view.stopLoading()
        view.destroy()
        return Unit
      }

      8 -> {
        var task = (invoke) as CatalogTask
        return "learn_task_" + task.id
      }

      9 -> {
        var col = (invoke) as BaziCol
        // A null zizuo becomes an empty string because the result type is non-null.
        return col.zizuo ?: ""
      }

      10 -> {
        var pair = (invoke) as Pair<*, *>
        return I2.f_2.h(pair.component1() as String, pair.component2() as String)
      }

      11 -> {
        var obj = (invoke) as s3.m_2
        return getString(obj, "gz") + "(" + getString(obj, "age") + ")"
      }

      12 -> {
        var recommend = (invoke) as AppRecommendItem
        return recommend.id
      }

      13 -> {
        var note = (invoke) as NoteItem
        return note.id
      }

      else -> {
        // Any branch number other than 0 to 13 ends up here.
        var notice = (invoke) as NoticeItem
        return notice.id
      }
    }
  }
}
