/*
 * Records a recommendation click for the video and recommended course set through
 * OpenVideoRepo.safeCall.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.OvRecCourse
import com.gartevio.guoxue.data.recordRecommendClick
import com.gartevio.guoxue.data.OvVideoDetail

suspend fun FreePlayColumnEffect(detail: OvVideoDetail, rc: OvRecCourse) {
    OpenVideoRepo.safeCall { recordRecommendClick(detail.id, rc.course_set_id) }
}
