/*
 * Submits feedback when invoked, passing content, type, device and app version to the feedback API
 * unchanged and in that order.
 */
package com.gartevio.guoxue.data

class FeedbackSubmitAction(
    private val content: String,
    private val type: String,
    private val device: String,
    private val appVersion: String
) {
    suspend operator fun invoke() =
        FeedbackRepo.api.submitFeedback(content, type, device, appVersion)
}
