/*
 * Defers CsRepo.api.sendMessage with the captured content and source until invoked.
 */
package com.gartevio.guoxue.data

class CsRepoSendLambda(
    private val content: String,
    private val source: String,
) {
    suspend operator fun invoke() = CsRepo.api.sendMessage(content, source)
}
