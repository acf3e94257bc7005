/*
 * Holds a list of TeacherItem that is empty by default, and total is private to the class.
 */
package com.gartevio.guoxue.data

data class TeacherPage(
    val list: List<TeacherItem> = emptyList(),
    private val total: Int = 0,
)
