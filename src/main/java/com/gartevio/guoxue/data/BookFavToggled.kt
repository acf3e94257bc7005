/*
 * Holds the favourite state returned after toggling a book favourite.
 */
package com.gartevio.guoxue.data

data class BookFavToggled(
    val is_fav: Boolean = false
)
