/*
 * Click handler that pushes the BookChapter destination built from the book id and the id of the
 * chapter brief, both held since construction.
 */
package com.gartevio.guoxue.ui.book

import com.gartevio.guoxue.data.BookChapterBrief
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

internal class OpenChapterAction(
    private val nav: NavActions,
    private val bookId: Int,
    private val chapter: BookChapterBrief
) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.BookChapter(bookId, chapter.id))
    }
}
