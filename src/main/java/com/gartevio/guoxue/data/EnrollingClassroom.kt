/*
 * Immutable record of a class offering: schedule, seat counts, prices as text and display strings,
 * every field defaulted so it builds without arguments.
 */
package com.gartevio.guoxue.data

data class EnrollingClassroom(
    val id: Int = 0,
    val title: String = "",
    val about: String = "",
    val cover: String = "",
    val cate_id: Int = 0,
    val city: String = "",
    val start_date: String = "",
    val seats_total: Int = 0,
    val seats_left: Int = 0,
    val price: String = "",
    val origin_price: String = "",
    val consult_entry: String = "",
    val course_num: Int = 0,
    val sort: Int = 0,
    val start_time: Long = 0,
)
