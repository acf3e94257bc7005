package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiTeacher

/** Keeps the loaded teacher list and its scroll position; the list counts as fresh for five minutes. */
object TeacherListCache {
    var teachers: List<MingshiTeacher> = emptyList()
    var loadedAt: Long = 0L
    var firstVisibleIndex: Int = 0
    var firstVisibleOffset: Int = 0

    /**
     * The cache is fresh only if the list is non-empty and was loaded less than 300_000 ms (five
     * minutes) ago. An empty list is never fresh, whatever loadedAt holds.
     */
    val isCacheFresh: Boolean
        get() = teachers.isNotEmpty() && System.currentTimeMillis() - loadedAt < 300_000L
}
