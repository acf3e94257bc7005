package com.gartevio.guoxue.data

/** AI 解盘存档（记录的 ai 字段）：对话 ID、解盘结果、生成时间与追问 */
data class DaliurenAiSnapshot(
    val conversationId: String = "",
    val answer: DlrAiAnswer? = null,
    val createdAt: String = "",
    val turns: List<AiTurn> = emptyList(),
)

/** 一次追问与回复 */
data class AiTurn(val question: String, val answer: String, val at: String)
