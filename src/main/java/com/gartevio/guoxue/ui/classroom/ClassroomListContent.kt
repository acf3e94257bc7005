/*
 * Builds the lazy list content for the classroom tab selected by the integer in tabState, read
 * each time the instance is invoked. Tab 0 shows review items, tab 1 a schedule's lives followed
 * by its courses, tab 2 work items, and every other index the rows of a class ranking. Each branch
 * adds either one empty-state item from ClassroomEmptyStates or keyed items blocks whose rows are
 * built from the captured list and, for tabs 1 and 2, the navigator.
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.data.ClassSchedule
import com.gartevio.guoxue.data.ClassRankRow
import com.gartevio.guoxue.ui.nav.NavActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Implements Function1 over LazyListScope so an instance can be passed where list content is
 * expected; the states are only read here, never written.
 */
class ClassroomListContent(
    val tabState: MutableIntState,
    val firstListState: MutableState<List<ReviewItem>>,
    val secondListState: MutableState<ClassSchedule?>,
    val navigator: NavActions,
    val thirdListState: MutableState<List<Work>>,
    val fourthListState: MutableState<ClassRankRow?>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Any index other than 0, 1 or 2, including a negative one, falls through to the ranking
        // branch.
        when (tabState.intValue) {
            0 -> {
                // The list is read once and captured by both the key lambda and the row
                // composable, so keys and content always index the same list.
                val listValue = firstListState.value
                if (listValue.isEmpty()) {
                    scope.item(
                        content = ClassroomEmptyStates.lambda_1
                    )
                } else {
                    // Item ids become the keys, so ids within this list must be distinct;
                    // contentType is null for every row.
                    scope.items(
                        count = listValue.size,
                        key = { val i = it; listValue[i].id },
                        contentType = { null },
                        itemContent = composableLambdaInstance(
                            key = -632812321,
                            tracked = true,
                            block = ReviewItemComposable(listValue),
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                return
            }
            1 -> {
                val listValue2 = secondListState.value
                // The schedule counts as empty when it is null or both of its lists are empty; one
                // non-empty list is enough, and the other then adds zero rows.
                if (listValue2 != null && (listValue2.courses.isNotEmpty() || listValue2.lives.isNotEmpty())) {
                    val listValue3 = listValue2.lives
                    // Lives come first: with 2 lives and 3 courses the rows are live, live,
                    // course, course, course.
                    scope.items(
                        count = listValue3.size,
                        key = { val i = it; "live:${listValue3[i].id}" },
                        contentType = { null },
                        itemContent = composableLambdaInstance(
                            key = -632812321,
                            tracked = true,
                            block = LessonItemComposable(navigator, listValue3),
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                    // Lives and courses share one list, so their keys carry a prefix to keep a
                    // course id equal to a live id apart.
                    val listValue4 = listValue2.courses
                    scope.items(
                        count = listValue4.size,
                        key = { val i = it; "course:${listValue4[i].id}" },
                        contentType = { null },
                        itemContent = composableLambdaInstance(
                            key = -632812321,
                            tracked = true,
                            block = CourseItemComposable(navigator, listValue4),
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                } else {
                    scope.item(
                        content = ClassroomEmptyStates.lambda_2
                    )
                }
                return
            }
            2 -> {
                val listValue5 = thirdListState.value
                if (listValue5.isEmpty()) {
                    scope.item(
                        content = ClassroomEmptyStates.lambda_3
                    )
                } else {
                    // Work and schedule rows get the navigator, while review and ranking rows here
                    // are built without it.
                    scope.items(
                        count = listValue5.size,
                        key = { val i = it; listValue5[i].id },
                        contentType = { null },
                        itemContent = composableLambdaInstance(
                            key = -632812321,
                            tracked = true,
                            block = HomeworkItemComposable(navigator, listValue5),
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                return
            }
            else -> {
                val listValue6 = fourthListState.value
                // Null ranking data and an empty rows list both show the fourth empty state.
                if (listValue6 != null && listValue6.rows.isNotEmpty()) {
                    val rows = listValue6.rows
                    // This block passes a different group key to composableLambdaInstance than the
                    // other three item blocks, which share one.
                    scope.items(
                        count = rows.size,
                        key = { val i = it; rows[i].id },
                        contentType = { null },
                        itemContent = composableLambdaInstance(
                            key = -1091073711,
                            tracked = true,
                            block = RankRowItemComposable(rows),
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                } else {
                    scope.item(
                        content = ClassroomEmptyStates.lambda_4
                    )
                }
                return
            }
        }
    }

}
