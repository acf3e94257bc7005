/*
 * Click callback for a teacher card that builds the teacher detail destination from the item's id
 * and pushes it onto navigation.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.TeacherItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * 点击老师卡片时按老师 id 打开详情页。
 */
class TeacherClickAction(
    private val nav: NavActions,
    private val t: TeacherItem
) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.TeacherDetail(t.id))
    }
}
