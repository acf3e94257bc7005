/*
 * Lays out one teacher's section of a lazy list. The header and follow rows are always added,
 * while the intro, assistant, live, free, course and classroom blocks are added only when their
 * data is present. An empty-state row is added when none of the live, free, course or classroom
 * parts exist. Every key is built from the section index and a per-part prefix, so several
 * teachers can share one list.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * Invoking it with a LazyListScope adds items to that scope. The MutableState fields are passed to
 * item renderers and are not read here.
 */
class DiscoverSectionsBuilder(private val index: Int, private val data: TeacherDetailData, private val liveInfo: MingshiItem?, private val freeItems: ArrayList<*>, private val navController: NavActions, private val scope: j4.c_2, private val introVisible: MutableState<Boolean>, private val identityState: MutableState<Boolean>, private val listState: MutableIntState, private val introState: MutableState<Boolean>, private val classState: MutableState<Boolean>) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        val index = this.index
        // With index 2 this key is "th-header-2". Two builders with the same index would produce
        // duplicate keys, and lazy lists reject duplicate keys.
        val headerKey = "th-header-" + index
        listScope.item(headerKey, null, composableLambdaInstance(-256083652, true, TeacherHeaderItem(data, navController)))
        val identityKey = "th-identity-" + index
        listScope.item(identityKey, null, composableLambdaInstance(672477747, true, FollowItemRenderer(data, navController, scope, introVisible, index, identityState, listState)))
        // An intro made only of whitespace counts as blank and gets no item.
        if (!data.intro.isBlank()) {
            listScope.item(D.n0_2.d(index, "th-intro-"), null, composableLambdaInstance(-1901877929, true, DiscoverIntroItem(data, introState)))
        }

        val assistant = data.assistant
        if (assistant != null) {
            listScope.item(D.n0_2.d(index, "th-assistant-"), null, composableLambdaInstance(1869805546, true, DiscoverHeaderItem(assistant)))
        }

        val live = liveInfo
        if (live != null) {
            listScope.item(D.n0_2.d(index, "th-live-"), null, composableLambdaInstance(-387857522, true, DiscoverLiveItem(live, navController)))
        }

        if (!freeItems.isEmpty()) {
            listScope.item(D.n0_2.d(index, "th-free-"), null, composableLambdaInstance(1084421071, true, FreeItemsContent(data, freeItems, navController)))
        }

        if (!data.courses.isEmpty()) {
            listScope.item(D.n0_2.d(index, "th-courses-head-"), null, composableLambdaInstance(-1738267632, true, CourseCountHeader(data)))
            val courses = data.courses
            // The key and content-type lambdas receive the same courses list as the renderer, so
            // all three work from the same positions.
            listScope.items(courses.size, ItemKeyByPosition(ThCourseKeyBuilder(index), courses), SearchItemLambda(courses), composableLambdaInstance(-1091073711, true, DiscoverItemsContent(navController, courses)))
        }

        if (!data.classrooms.isEmpty()) {
            listScope.item(D.n0_2.d(index, "th-class-head-"), null, composableLambdaInstance(-265989039, true, PeriodHeaderItem(data)))
            val classrooms = data.classrooms
            // Every classroom row receives the same classState, so that value is shared by all of
            // them.
            listScope.items(classrooms.size, DiscoverItemKeyLambda(ClassTagLambda(index, 0), classrooms), NullItemSlot(classrooms), composableLambdaInstance(-1091073711, true, EnrollItemContent(classrooms, classState)))
        }

        // Intro and assistant are not part of this check, so a teacher with only an intro still
        // gets the empty row under it.
        if (live == null && freeItems.isEmpty() && data.courses.isEmpty() && data.classrooms.isEmpty()) {
            listScope.item(D.n0_2.d(index, "th-empty-"), null, EmptyStateSingletons.`lambda-1`)
        }
    }
}
