package com.gartevio.guoxue.data

/** 收藏切换 */
suspend fun toggleBookFavorite(bookId: Int) =
    BookRepo.api.toggleFavorite(bookId)
