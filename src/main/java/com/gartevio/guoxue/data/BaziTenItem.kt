/*
 * Holds a name and an optional shensha string list; both default to null.
 */
package com.gartevio.guoxue.data

data class BaziTenItem(
    val name: String? = null,
    val shensha: List<String>? = null
)
