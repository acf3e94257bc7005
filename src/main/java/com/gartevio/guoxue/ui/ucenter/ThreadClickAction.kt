/*
 * Click callback that pushes the Q&A detail destination for one thread's id.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class ThreadClickAction(private val nav: NavActions, private val t: QaThread) : () -> Unit {
    override fun invoke() { nav.push(NavDestination.QaDetail(t.id)) }
}
