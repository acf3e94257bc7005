package com.gartevio.guoxue.data

/**
 * Forwards the classroom rank request.
 */
internal suspend fun rank(classroomId: Int) =
    ClassRepo.api.rank(classroomId)
