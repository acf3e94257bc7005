/*
 * Defers CsRepo.api.fetchSummary until the instance is invoked as a function.
 */
package com.gartevio.guoxue.data

class CsRepoSummaryLambda {
    suspend operator fun invoke() = CsRepo.api.fetchSummary()
}
