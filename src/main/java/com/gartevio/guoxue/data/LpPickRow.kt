/*
 * Row of id, name and path, all of them required because none has a default.
 */
package com.gartevio.guoxue.data

data class LpPickRow(
    val id: Int,
    val name: String,
    val path: String
)
