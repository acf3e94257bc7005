/*
 * Builds the book detail lazy list: a header item, then a preface item only when the preface has
 * non-whitespace text, then one item per chapter, keyed and typed through ChapterListKey and
 * ChapterContentType. As a (LazyListScope) -> Unit, an instance is handed to a lazy list as its
 * content builder.
 */
package com.gartevio.guoxue.ui.book

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance

import com.gartevio.guoxue.data.BookDetailData
import com.gartevio.guoxue.shop.ShopMappingLambda
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * 书籍详情页的列表内容: 头部, 非空时的序言, 以及章节列表.
 */
internal class BookDetailLazyContent(
    private val detail: BookDetailData,
    private val theme: DensityScale,
    private val navController: NavActions,
    private val bookId: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.item(null, content = composableLambdaInstance(1153281174, true, BookHeaderItem(theme, detail)))

        // A preface made only of spaces counts as blank, so no empty preface row is added.
        if (!detail.book.preface.isBlank()) {
            p1.item(null, content = composableLambdaInstance(1664741531, true, BookPrefaceItem(theme, detail)))
        }

        val chapters = detail.chapters
        val keyBuilder = ShopMappingLambda(1)
        // The item count equals chapters.size, and the chapter rows receive bookId and
        // navController along with the whole list.
        p1.items(chapters.size, ChapterListKey(keyBuilder, chapters), ChapterContentType(NullChapterContentType, chapters), composableLambdaInstance(-632812321, true, ChapterListItem(bookId, navController, theme, chapters)))
    }
}
