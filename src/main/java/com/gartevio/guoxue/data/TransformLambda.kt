/*
 * Dispatches on kind to build a URL query pair, read an id or field from a model item, or run a
 * side effect that returns Unit. Each argument is cast with as, so a mismatched type throws.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.ui.nav.NavActions
import java.net.URLEncoder

// kind selects which mapping is applied
class TransformLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val (k, v) = p1 as Pair<*, *>
            "$k=" + URLEncoder.encode(v as String, "UTF-8")
        }
        1 -> {
            val p = p1 as FavItem
            p.favId
        }
        2 -> {
            val p = p1 as CatalogTask
            "task_" + p.id
        }
        3 -> {
            val p = p1 as TeacherItem
            "t" + p.id
        }
        4 -> {
            val p = p1 as TeacherItem
            p.id
        }
        5 -> {
            p1 as NavActions
            Unit
        }
        6 -> {
            val p = p1 as BaziCol
            // A null kongwang is turned into "".
            p.kongwang ?: ""
        }
        7 -> {
            val p = p1 as MyCourseItem
            p.courseId
        }
        8 -> {
            val cid = p1 as Int
            // Records course id cid as dismissed in EnrollAdStore; the caller gets Unit.
            EnrollAdStore.markDismissed(cid)
            Unit
        }
        9 -> {
            val p = p1 as HistoryItem
            p.taskId
        }
        10 -> {
            val p = p1 as QaThread
            p.id
        }
        11 -> {
            val p = p1 as QaPost
            p.id
        }
        else -> {
            val p = p1 as ClassAnnouncement
            p.createdTime
        }
    }
}
