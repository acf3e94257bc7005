/*
 * Each option pairs a string id with a display label, and sortCourses assigns a comparator to
 * every constant.
 */
package com.gartevio.guoxue.ui.study

/**
 * 「学习」页我的课程的排序维度。
 * 「正在进行」与「已完成」各自有适用子集（见 [DOING_SORTS]、[DONE_SORTS]）。
 */
enum class StudySortOrder(val id: String, val label: String) {
    Purchase("purchase", "按购买时间"),
    Recent("recent", "按最近学习"),
    /**
     * The two progress orders appear only in DOING_SORTS.
     */
    ProgressAsc("progress_asc", "进度低→高"),
    ProgressDesc("progress_desc", "进度高→低"),
    /**
     * Finished appears only in DONE_SORTS.
     */
    Finished("finished", "按完成时间"),
    Deadline("deadline", "按有效期临近"),
    Title("title", "按课程名称");

    companion object
}
