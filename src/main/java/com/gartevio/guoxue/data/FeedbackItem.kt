/*
 * One feedback entry with its images, device, status and reply; replied_time and created_time are
 * Long values that default to 0.
 */
package com.gartevio.guoxue.data

data class FeedbackItem(
    val id: Int = 0,
    val type: String = "",
    val content: String = "",
    val images: List<String> = emptyList(),
    val device: String = "",
    val app_version: String = "",
    val status: String = "",
    val reply: String = "",
    val replied_time: Long = 0,
    val created_time: Long = 0
)
