/*
 * Holds a list of AppRecommendItem entries, empty when none is supplied.
 */
package com.gartevio.guoxue.data

data class AppRecommendListData(
    val list: List<AppRecommendItem> = emptyList(),
)
