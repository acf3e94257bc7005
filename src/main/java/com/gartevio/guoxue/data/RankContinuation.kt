package com.gartevio.guoxue.data

/**
 * Forwards the classroom rank request; the untyped result must be cast by the caller.
 */
internal suspend fun rank(classroomId: Int): Any? =
    ClassRepo.getApi().rank(classroomId)
