/*
 * Posts the given content as a reply to thread threadId when invoked.
 */
package com.gartevio.guoxue.data

class QaReplyAction(private val threadId: Int, private val content: String) {
    suspend operator fun invoke() = NetworkApiHelper.api.replyQa(threadId, content)
}
