/*
 * One wrong-book question with its options, the user's answer and mastery state; answer defaults
 * to the options list when not passed to the constructor.
 */
package com.gartevio.guoxue.data

data class WrongbookItem(
    val question_id: Int = 0,
    val stem: String = "",
    val type: String = "",
    val options: List<ExamOption> = emptyList(),
    val my_answer: Any? = null,
    val answer: List<Any> = options,
    val analysis: String = "",
    val status: String = "",
    val course_id: Int = 0,
    val wrong_time: Long = 0L,
    val mastered: Boolean = false
)
