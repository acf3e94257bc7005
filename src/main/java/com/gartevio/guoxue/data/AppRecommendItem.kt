/*
 * Record of id, name, icon and url, where every field has a default.
 */
package com.gartevio.guoxue.data

data class AppRecommendItem(
    val id: Int = 0,
    val name: String = "",
    val icon: String = "",
    val url: String = "",
)
