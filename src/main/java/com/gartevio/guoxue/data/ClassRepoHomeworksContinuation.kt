/*
 * Passes the classroom id and status filter straight to ClassRepo's api.
 */
package com.gartevio.guoxue.data

suspend fun ClassRepo.homeworks(classroomId: Int, status: String) =
    api.homeworks(classroomId, status)
