/*
 * Suspending wrapper that forwards a recommendation click, by id and course set id, to
 * VideoApiHolder.api.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.VideoApiHolder

suspend fun recordRecommendClick(
    id: Int,
    courseSetId: Int,
) = VideoApiHolder.api.recordRecommendClick(id, courseSetId)
