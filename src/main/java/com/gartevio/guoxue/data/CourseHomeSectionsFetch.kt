/*
 * Suspends while CourseRepo.api loads the CourseHomeFeed of home sections.
 */
package com.gartevio.guoxue.data

suspend fun courseHomeSectionsFetch(): CourseHomeFeed = CourseRepo.api.fetchHomeSections()
