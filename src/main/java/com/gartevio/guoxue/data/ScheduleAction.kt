/*
 * Each invocation fetches the schedule for the one classroom given at construction through
 * ClassRepo's api.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class ScheduleAction(private val classroomId: Int) {
    suspend operator fun invoke(): ApiResult<ClassSchedule> {
        // Exceptions propagate to the caller.
        return ClassRepo.api.fetchSchedule(classroomId)
    }
}
