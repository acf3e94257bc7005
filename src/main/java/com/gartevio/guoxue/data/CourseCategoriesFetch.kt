/*
 * Callable wrapper that returns CourseRepo.api.categories() untyped as Any?.
 */
package com.gartevio.guoxue.data

class CourseCategoriesFetch {

    suspend operator fun invoke(): Any? = CourseRepo.api.categories()
}
