/*
 * Sends a recommendation-click report, pairing the video detail id with the course set id, through
 * OpenVideoRepo.safeCall; the call's result is dropped.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.OvRecCourse
import com.gartevio.guoxue.data.RecommendClickContinuation
import com.gartevio.guoxue.data.VideoDetail

private suspend fun reportPlay(d: VideoDetail, rc: OvRecCourse) {
    OpenVideoRepo.safeCall(RecommendClickContinuation(d.id, rc.courseSetId))
}
