/*
 * Live class session record; every field has a zero or empty default.
 */
package com.gartevio.guoxue.data

data class ClassScheduleLive(
    val task_id: Int = 0,
    val plan_id: Int = 0,
    val title: String = "",
    val start_time: Long = 0,
    val end_time: Long = 0,
    val status: String = "",
    val has_replay: Int = 0,
)
