/*
 * Defers SearchRepo.api.getTeacherDetail for the captured id until invoked.
 */
package com.gartevio.guoxue.data

class SearchRepoTeacherDetailLambda(
    private val id: Int,
) {
    suspend operator fun invoke() = SearchRepo.api.getTeacherDetail(id)
}
