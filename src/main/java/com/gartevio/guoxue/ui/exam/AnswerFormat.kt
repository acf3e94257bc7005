package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamOption

/** 正确答案：选项键带上选项文字，判断题显示正确/错误，多选用顿号连接。 */
fun formatCorrectAnswer(answer: Any?, options: List<ExamOption>): String = when (answer) {
    null -> ""
    is Boolean -> if (answer) "正确" else "错误"
    is List<*> -> answer.joinToString("、") { formatCorrectAnswer(it, options) }
    else -> answer.toString().let { key -> options.firstOrNull { it.key == key }?.let { "${it.key}. ${it.text}" } ?: key }
}

/** 我的答案：同上，没有作答时显示“未作答”。 */
fun formatMyAnswer(answer: Any?, options: List<ExamOption>): String =
    formatCorrectAnswer(answer, options).ifBlank { "未作答" }
