/*
 * Lists the app's tabs, each with a Chinese label plus drawable ids for its normal and selected
 * icon. TabPlans chooses which of them are shown, and in what order, for each layout mode.
 */
package com.gartevio.guoxue.ui.nav

import com.gartevio.guoxue.DrawableRes

enum class Tab(val label: String, val icon: Int, val iconOn: Int) {
    HOME("首页", DrawableRes.ic_tab_home, DrawableRes.ic_tab_home_on),
    STUDY("学习", DrawableRes.ic_tab_study, DrawableRes.ic_tab_study_on),
    PAIPAN("排盘", DrawableRes.ic_tab_paipan, DrawableRes.ic_tab_paipan_on),
    /**
     * DISCOVER uses the 明师 label and the mingshi icons.
     */
    DISCOVER("明师", DrawableRes.ic_tab_mingshi, DrawableRes.ic_tab_mingshi_on),
    MINE("我的", DrawableRes.ic_tab_mine, DrawableRes.ic_tab_mine_on),
    /**
     * Only the SINGLE and SPLIT tab plans include this tab.
     */
    MESSAGE("消息", DrawableRes.ic_tab_message, DrawableRes.ic_tab_message_on),
}
