/*
 * Saved conversation state: version 1 by default, conversation id, optional answer, timestamp text
 * and turn history.
 */
package com.gartevio.guoxue.data

data class DlrAiSnapshot(
    val v: Int = 1,
    val conversation_id: String = "",
    val answer: DlrAiAnswer? = null,
    val generated_at: String = "",
    /** 多轮对话历史; 默认 emptyList */
    val turns: List<DlrAiTurn> = emptyList(),
)
