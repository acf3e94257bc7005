/*
 * Fetches the study course list, or an empty list when the request fails or carries no data.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.StudyRepo

/** 加载课程列表（用于关联课程名） */
class FetchCourseListCoroutine {
    suspend fun run(): List<MyCourseItem> =
        StudyRepo.fetchStudyList().takeIf { it.isSuccess }?.data ?: emptyList()
}
