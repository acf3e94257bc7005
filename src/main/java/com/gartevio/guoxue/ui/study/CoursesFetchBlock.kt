/*
 * Fetches the study course list from StudyRepo; failure yields null, success without data an empty
 * list.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.StudyRepo

class CoursesFetchBlock {
    suspend operator fun invoke(): List<MyCourseItem>? =
        StudyRepo.fetchStudyList().takeIf { it.isSuccess }?.let { it.data ?: emptyList() }
}
