/*
 * Suspends on StudyRepo.api.fetchMyCourses() and returns its result as Any?.
 */
package com.gartevio.guoxue.data

class StudyRepoMyCoursesContinuation {
    suspend fun invoke(): Any? = StudyRepo.api.fetchMyCourses()
}
