/*
 * Lists the three mistake-book categories, each with the Chinese label shown for it.
 */
package com.gartevio.guoxue.ui.ucenter

enum class MistakeCategory(val label: String) {
    COURSE("课程错题"), // 00 课程错题
    CLASS("班级错题"),  // 01 班级错题
    QUIZ("题库错题")  // 02 题库错题
}
