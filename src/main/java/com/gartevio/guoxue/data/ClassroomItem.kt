/*
 * All fields default to zero or an empty string, about, price and expiry_days are private, and
 * only deadline is a Long.
 */
package com.gartevio.guoxue.data

data class ClassroomItem(
    val classroom_id: Int = 0,
    val title: String = "",
    private val about: String = "",
    private val price: String = "",
    private val expiry_days: Int = 0,
    val course_num: Int = 0,
    val student_num: Int = 0,
    val deadline: Long = 0L,
    val is_expired: Int = 0,
)
