/*
 * Holds a total count and a list of enrolling classrooms, defaulting to empty.
 */
package com.gartevio.guoxue.data

data class EnrollingData(
    val total: Int = 0,
    val list: List<EnrollingClassroom> = emptyList(),
)
