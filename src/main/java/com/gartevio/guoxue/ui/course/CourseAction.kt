package com.gartevio.guoxue.ui.course

/** 课程详情底栏按钮的动作。 */
enum class CourseAction { GUEST, BUY_NOW, FREE_JOIN, CONTINUE }
