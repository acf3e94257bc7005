/*
 * Holds a column's id, name, sort value and video count.
 */
package com.gartevio.guoxue.data

data class OvColumn(
    val id: Int = 0,
    val name: String = "",
    val sort: Int = 0,
    val video_count: Int = 0,
)
