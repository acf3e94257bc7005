/*
 * Course filter choices, each with a display label and a source value; All uses null.
 */
package com.gartevio.guoxue.ui.ucenter

enum class CourseSource(val label: String, val source: String?) {
    All("全部", null),
    Online("线上课程", "course"),
    Replay("线下回放", "classroom"),
}
