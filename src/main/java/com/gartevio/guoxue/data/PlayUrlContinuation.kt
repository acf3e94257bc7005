/*
 * Fetches a task's play URL at the given quality from the study API.
 */
package com.gartevio.guoxue.data

internal suspend fun playurl(taskId: Int, quality: String): Any? =
    StudyRepo.api.fetchPlayUrl(taskId, quality)
