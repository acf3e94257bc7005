/*
 * Calls ExamRepo.api.redo with at most the first 50 ids joined by commas, so [3, 7] becomes "3,7".
 */
package com.gartevio.guoxue.data

class ExamRepoRedoLambda(
    private val ids: List<Int>,
) {
    suspend operator fun invoke() = ExamRepo.api.redo(ids.take(50).joinToString(","))
}
