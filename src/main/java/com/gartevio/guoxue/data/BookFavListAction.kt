/*
 * Calling an instance fetches the favourites list through the book API.
 */
package com.gartevio.guoxue.data

class BookFavListAction {
    suspend operator fun invoke() = BookRepo.api.getFavList()
}
