/*
 * Toggles a book's favorite through BookRepo.safeCall. On success, faved takes the returned
 * is_fav, or simply flips when no data comes back. On failure, a short Toast shows the result
 * message.
 */
package com.gartevio.guoxue.ui.book

import androidx.compose.runtime.MutableState

import android.content.Context
import android.widget.Toast

import com.gartevio.guoxue.data.toggleBookFavorite
import com.gartevio.guoxue.data.BookFavToggled
import com.gartevio.guoxue.data.BookRepo

/**
 * 切换书籍收藏: 成功时按返回值更新收藏状态 (无返回值时取反), 失败时提示错误信息.
 */
internal suspend fun BookFavoriteToggleJob(
    bookId: Int,
    faved: MutableState<Boolean>,
    ctx: Context,
) {
    val result = BookRepo.safeCall { toggleBookFavorite(bookId) }
    if (result.isSuccess) {
        val newFav = result.data as BookFavToggled?
        faved.value = newFav?.is_fav ?: !faved.value
    } else {
        val msg = result.msg
        // A blank message, such as "" or spaces, falls back to the fixed failure text, so the
        // Toast text is never empty.
        val merged = if (msg.isBlank()) "操作失败" else msg
        Toast.makeText(ctx, merged, Toast.LENGTH_SHORT).show()
    }
}
