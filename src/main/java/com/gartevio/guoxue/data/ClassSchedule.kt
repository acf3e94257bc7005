/*
 * Holds the enrolled courses and the live sessions of a class schedule.
 */
package com.gartevio.guoxue.data

data class ClassSchedule(
    val courses: List<ClassScheduleCourse> = emptyList(),
    val lives: List<ClassScheduleLive> = emptyList(),
)
