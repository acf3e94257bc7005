/*
 * Suspend call that returns BookRepo.api.getBookDetail(id) unchanged, with no check on id.
 */
package com.gartevio.guoxue.data

suspend fun bookDetailFetch(id: Int) = BookRepo.api.getBookDetail(id)
