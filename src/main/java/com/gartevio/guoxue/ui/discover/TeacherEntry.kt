package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.MingshiTeacher

/**
 * One entry of the teacher list: the teacher, its layout, whether it has a row, and an optional live break item.
 */
class TeacherEntry(
    val teacher: MingshiTeacher,
    val layout: String,
    val hasRow: Boolean,
    val liveBreak: MingshiItem?,
)
