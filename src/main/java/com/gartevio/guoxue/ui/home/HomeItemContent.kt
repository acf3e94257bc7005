package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.ui.nav.NavActions

// Lazy list item that shows the home content for a section.
class HomeItemContent(private val section: HomeSection, private val nav: NavActions): @Composable LazyItemScope.() -> Unit {
    /**
     * The extension receiver becomes the first parameter, so an instance can serve as item
     * content.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        HomeContent(section.list, nav)
    }

}
