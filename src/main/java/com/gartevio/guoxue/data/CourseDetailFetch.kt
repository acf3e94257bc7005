/*
 * Suspends while CourseRepo.api loads the CourseSetDetailData for one setId.
 */
package com.gartevio.guoxue.data

suspend fun courseDetailFetch(setId: Int): CourseSetDetailData {
    return CourseRepo.api.fetchDetail(setId)
}
