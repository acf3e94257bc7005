/*
 * One typed result list with its own total, both defaulting empty.
 */
package com.gartevio.guoxue.data

data class SearchGroup<T>(
    val list: List<T> = emptyList(),
    val total: Int = 0
)
