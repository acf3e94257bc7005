/*
 * One ranking row; every field has a default, so none is null.
 */
package com.gartevio.guoxue.data

data class ClassRankRow(
    val rank: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val seconds: Long = 0,
    val finished: Int = 0,
    val is_me: Int = 0,
)
