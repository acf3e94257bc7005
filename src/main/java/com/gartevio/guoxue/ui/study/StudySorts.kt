/*
 * Lists the sort orders each study tab offers and turns a chosen StudySortOrder into a sorted copy
 * of the course list. Every branch of sortCourses builds a primary key, then breaks ties by member
 * id and then course_id, both descending. sortedWith returns a new list and leaves the input list
 * as it was. The pinyin collator is built the first time the Title order needs it and is shared
 * after that.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.MyCourseItem
import java.text.Collator
import java.util.Locale

/** 拼音序比较器（中文按拼音，非 Unicode 码点序）。 */
val pinyin: Collator by lazy { Collator.getInstance(Locale.CHINA).apply { strength = Collator.PRIMARY } }

/** 「正在进行」可用的排序项。 */
val DOING_SORTS = listOf(
    StudySortOrder.Purchase,
    StudySortOrder.Recent,
    StudySortOrder.ProgressAsc,
    StudySortOrder.ProgressDesc,
    StudySortOrder.Deadline,
    StudySortOrder.Title
)

/** 「已完成」可用的排序项。 */
val DONE_SORTS = listOf(
    StudySortOrder.Finished,
    StudySortOrder.Purchase,
    StudySortOrder.Recent,
    StudySortOrder.Deadline,
    StudySortOrder.Title
)

/**
 * 按 [key] 排序（稳定）；同值时依次按记录 id、课程 id 降序。
 */
fun sortCourses(list: List<MyCourseItem>, key: StudySortOrder): List<MyCourseItem> =
    when (key) {
        // A course without a member counts as purchased at 0 with member id 0. Descending order
        // therefore puts it after every positive purchase time: times 200, null and 100 sort as
        // 200, 100, null.
        StudySortOrder.Purchase -> list.sortedWith(
            compareByDescending<MyCourseItem> { it.member?.created_time ?: 0L }
                .thenByDescending { it.member?.id ?: 0 }
                .thenByDescending { it.course_id }
        )
        // Newest learning time comes first, and on equal times the course with the larger member
        // id leads.
        StudySortOrder.Recent -> list.sortedWith(
            compareByDescending<MyCourseItem> { it.last_learn_time }
                .thenByDescending { it.member?.id ?: 0 }
                .thenByDescending { it.course_id }
        )
        // This is the only ascending primary key, so lowest progress comes first: 90, 10 and 40
        // become 10, 40, 90. Equal percents still put the larger member id first.
        StudySortOrder.ProgressAsc -> list.sortedWith(
            compareBy<MyCourseItem> { it.progress.percent }
                .thenByDescending { it.member?.id ?: 0 }
                .thenByDescending { it.course_id }
        )
        // The tie-breakers are the same as in ProgressAsc, so courses with equal percents keep the
        // same relative order in both directions. This result is therefore not simply the
        // ProgressAsc list reversed.
        StudySortOrder.ProgressDesc -> list.sortedWith(
            compareByDescending<MyCourseItem> { it.progress.percent }
                .thenByDescending { it.member?.id ?: 0 }
                .thenByDescending { it.course_id }
        )
        // A course without a member counts as finished at 0, so it falls after every course with a
        // positive finished time.
        StudySortOrder.Finished -> list.sortedWith(
            compareByDescending<MyCourseItem> { it.member?.finished_time ?: 0L }
                .thenByDescending { it.member?.id ?: 0 }
                .thenByDescending { it.course_id }
        )
        // 有效期由近到远；无有效期（deadline<=0）排在最后。
        StudySortOrder.Deadline -> list.sortedWith(
            compareBy<MyCourseItem> { it.member?.deadline?.takeIf { d -> d > 0 } ?: Long.MAX_VALUE }
                .thenByDescending { it.member?.id ?: 0 }
                .thenByDescending { it.course_id }
        )
        // Blank titles sort last. The pinyin collator only splits ties left by
        // that key. PRIMARY strength ignores case and accent differences.
        StudySortOrder.Title -> list.sortedWith(
            compareBy<MyCourseItem> { it.set.title.isBlank() }
                .thenComparator { a, b -> pinyin.compare(a.set.title, b.set.title) }
                .thenByDescending { it.member?.id ?: 0 }
                .thenByDescending { it.course_id }
        )
    }
