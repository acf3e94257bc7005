/*
 * Calls readAll with a null user id and a fixed type of 1, and unwraps nothing from the result.
 */
package com.gartevio.guoxue.data

internal suspend fun noticeReadAllFetch(): DataEnvelope<Boolean> {
    val userId: Int? = null
    val type: Int? = 1
    return NoticeRepo.api.readAll(userId, type)
}
