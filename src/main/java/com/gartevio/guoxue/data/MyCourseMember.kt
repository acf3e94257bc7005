package com.gartevio.guoxue.data

// Per-enrollment member row for a joined classroom.
data class MyCourseMember(
  val id: Int = 0,
  val classroom_id: Int = 0,
  val joined_type: String = "",
  val created_time: Long = 0,
  val finished_time: Long = 0,
  val deadline: Long = 0,
)
