package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/** Lazy-list item showing the teacher header; its click callback is remembered per [nav]. */
fun discoverNavContent(nav: NavActions): @Composable LazyItemScope.() -> Unit = {
    TeacherHeader(
        remember(nav) {
            { nav.push(NavDestination.TeacherList) }
        },
    )
}
