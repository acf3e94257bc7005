/*
 * Course counts and rating, each defaulting to zero when absent.
 */
package com.gartevio.guoxue.data

data class CourseStats(
    val student_num: Int = 0,
    val rating: Double = 0.0,
    val rating_num: Int = 0
)
