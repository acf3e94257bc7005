/*
 * Fetches the "upcoming" live schedule from LiveRepo.safeCall; failure yields null, success
 * without data an empty list.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveScheduleItem

class LivesFetchBlock {
    suspend operator fun invoke(): List<LiveScheduleItem>? =
        LiveRepo.safeCall { LiveRepo.api.schedule("upcoming") }.takeIf { it.isSuccess }?.let { it.data ?: emptyList() }
}
