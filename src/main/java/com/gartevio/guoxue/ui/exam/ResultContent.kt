/*
 * Builds the graded-result list: a header from the payload and title, one answer row per result
 * item, and an optional retry button at the end.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.data.ExamResultPayload
import com.gartevio.guoxue.ui.course.ItemKeyMapper

class ResultContent(
    val main: ExamResultPayload,
    val showRetry: Boolean,
    val title: String,
    val onRetry: () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val main = main
        scope.item(key = "result_header", content = ResultItemContent(main, title))
        val mapper = ItemKeyMapper(5)
        // Count, keys, content types and row content all index into main.items, so they stay
        // aligned.
        scope.items(
            count = main.items.size,
            key = CourseItemKeyFn(mapper, main.items),
            contentType = ItemContentTypeFn(
                NullContentTypeFn,
                main.items
            ),
            itemContent = AnswerItemContent(main.items)
        )
        // The retry row is added last, and only when showRetry is true.
        if (showRetry) scope.item(key = "result_retry", content = RetryButtonContent(onRetry))
    }
}
