package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

// API call made by ClassRepo.announcements for the given classroom.
suspend fun ClassRepo.announcements(classroomId: Int): ApiResult<ClassroomAnnouncements> =
    api.getAnnouncements(classroomId)
