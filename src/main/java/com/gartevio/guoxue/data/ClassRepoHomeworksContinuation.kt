package com.gartevio.guoxue.data

/**
 * status is passed unchanged to the homeworks call.
 */
suspend fun ClassRepo.ClassRepoHomeworksContinuation(classroomId: Int, status: String) =
    api.homeworks(classroomId, status)
