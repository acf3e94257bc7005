/*
 * Fills a lazy list for homework. It starts with a header item showing the title and total, then
 * adds one row per exam item that shows its stored answer and sends edits through content.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.data.ExamItem
import app.painter.SelectorFunction

class HomeworkListContent(
    val items: List<ExamItem>,
    val title: String,
    val total: Int,
    val answers: Map<Int, Any>,
    val content: (Int, String) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item(key = "hw_title", content = ExamPaperHeader(title, total))
        val fn = SelectorFunction(9)
        // Keys, content types and rows are all looked up by index in items, so count must equal
        // items.size.
        scope.items(
            count = items.size,
            key = ExamItemKey(fn, items),
            contentType = ExamContentTypeIndex(
                ItemMappingLambda,
                items
            ),
            itemContent = HomeworkItemContent(items, answers, content)
        )
    }
}
