/*
 * Homework record whose every field defaults to zero or an empty string.
 */
package com.gartevio.guoxue.data

data class ClassHomework(
    val task_id: Int = 0,
    val title: String = "",
    val status: String = "",
    val score: String = "",
    val pass: String = "",
    val teacher_say: String = "",
    val submit_time: Long = 0
)
