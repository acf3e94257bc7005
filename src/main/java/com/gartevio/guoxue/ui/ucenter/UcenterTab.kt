package com.gartevio.guoxue.ui.ucenter

/**
 * 三个 Tab：课程 / 班级 / 题库。
 */
enum class UcenterTab(val label: String) {
    /**
     * Declaration order sets each tab's ordinal and its position in entries.
     */
    COURSE("课程"),
    CLASS("班级"),
    QUIZ("题库"),
}
