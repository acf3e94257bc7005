/*
 * One live schedule entry linking task, plan and course set ids with their titles, start and end
 * times and status.
 */
package com.gartevio.guoxue.data

data class LiveScheduleItem(
    val task_id: Int = 0,
    val plan_id: Int = 0,
    val course_set_id: Int = 0,
    val task_title: String = "",
    val plan_title: String = "",
    val set_title: String = "",
    val start_time: Long = 0,
    val end_time: Long = 0,
    val live_status: String = "",
    val kind: String = "",
)
