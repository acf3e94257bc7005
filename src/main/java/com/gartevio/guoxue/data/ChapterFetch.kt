/*
 * Suspend call that returns BookRepo.api.getChapter(book, id) unchanged, keeping the argument
 * order.
 */
package com.gartevio.guoxue.data

suspend fun chapterFetch(book: Int, id: Int) = BookRepo.api.getChapter(book, id)
