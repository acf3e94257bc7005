/*
 * Suspending shortcut that passes the range string straight to LiveRepo.api.schedule.
 */
package com.gartevio.guoxue.data

suspend fun getLiveSchedule(
    range: String,
) = LiveRepo.api.schedule(range)
