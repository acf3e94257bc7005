/*
 * Holds nonce, timestamp, role and user_id, defaulting to empty or zero.
 */
package com.gartevio.guoxue.data

data class ImAuthData(
    val nonce: String = "",
    val timestamp: Long = 0L,
    val role: String = "",
    val user_id: String = "",
)
