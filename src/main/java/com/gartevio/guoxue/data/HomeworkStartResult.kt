/*
 * Homework start payload with a paper title, a loosely typed requirement map and exam items.
 */
package com.gartevio.guoxue.data

data class HomeworkStartResult(
    val paper_title: String = "",
    val requirement: Map<String, Any> = mapOf(),
    val items: List<ExamItem> = listOf()
)
