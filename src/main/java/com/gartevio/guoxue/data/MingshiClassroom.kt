/*
 * Classroom record with a derived count of free seats.
 */
package com.gartevio.guoxue.data

data class MingshiClassroom(
    val id: Int = 0,
    val title: String = "",
    val city: String = "",
    val start_date: String = "",
    val seats_total: Int = 0,
    val student_num: Int = 0,
    val price: String = "",
    val origin_price: String = "",
    val cover_id: Int = 0,
) {
    val remainingSeats: Int?
        get() {
            val value = seats_total - student_num
            // Capacity of zero or less yields null; overbooking clamps to 0, e.g. 30 seats with 32
            // students gives 0, with 25 gives 5.
            return when {
                seats_total <= 0 -> null
                value < 0 -> 0
                else -> value
            }
        }
}
