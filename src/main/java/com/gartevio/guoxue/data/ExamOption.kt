/*
 * One exam option pairing a key with its text, both defaulting empty.
 */
package com.gartevio.guoxue.data

data class ExamOption(
    val key: String = "",
    val text: String = ""
)
