/*
 * Carries whether an item is favoured after a favourite request.
 */
package com.gartevio.guoxue.data

data class FavResult(
    val favored: Boolean = false
)
