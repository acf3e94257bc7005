/*
 * Loads one book's details through BookRepo.safeCall. On success with non-null data, it copies the
 * detail and its is_fav flag into the given states. Loading is cleared on every outcome that
 * returns normally, so a failure leaves detail and faved untouched.
 */
package com.gartevio.guoxue.ui.book

import androidx.compose.runtime.MutableState

import com.gartevio.guoxue.data.BookDetailData
import com.gartevio.guoxue.data.bookDetailFetch
import com.gartevio.guoxue.data.BookRepo

/**
 * 加载书籍详情: 成功时写入详情与收藏状态, 结束后关闭加载状态.
 */
internal suspend fun BookDetailFetchJob(
    bookId: Int,
    detail: MutableState<BookDetailData?>,
    faved: MutableState<Boolean>,
    loading: MutableState<Boolean>,
) {
    val r = BookRepo.safeCall { bookDetailFetch(bookId) }
    val d = if (r.isSuccess) r else null
    if (d != null) {
        val newDetail = d.data as BookDetailData?
        if (newDetail != null) {
            detail.value = newDetail
            faved.value = newDetail.is_fav
        }
    }
    loading.value = false
}
