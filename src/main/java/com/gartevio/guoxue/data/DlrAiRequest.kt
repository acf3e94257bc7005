package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/** The body of one AI interpretation request: the question (the chart text), the conversation to continue, 阳贵/阴贵. */
data class DlrAiRequest(
    val question: String,
    @SerializedName("conversation_id") val conversationId: String?,
    val yanggui: String,
    val yinggui: String,
)
