/*
 * Fetches study history for a page, which may be null, through StudyRepo.
 */
package com.gartevio.guoxue.data

suspend fun studyHistory(
    page: Int?,
) = StudyRepo.api.fetchHistory(page)
