package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.data.RecordItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class ItemClickAction(
    private val item: RecordItem,
    private val nav: NavActions,
) : () -> Unit {
    override fun invoke() {
        // A record without an id opens nothing.
        val id = item.id ?: return
        // Records of a known school open the generic detail screen, all others the Daliuren one.
        if (DivinationSchool.findByKey(item.paipanType ?: "") != null) nav.push(NavDestination.PaipanRecordDetail(item.paipanType ?: "", id)) else nav.push(NavDestination.DaliurenRecordDetail(id))
    }
}
