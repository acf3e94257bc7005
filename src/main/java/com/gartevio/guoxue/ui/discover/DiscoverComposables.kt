/*
 * Stores fixed lazy-list item bodies for discover sections, ready to be handed to item slots. Four
 * bodies show an empty-state title, and one shows the free-course section header with no
 * background colour. Each field is a mutable var exposed as a plain Java field through @JvmField,
 * so reassigning one changes what later compositions draw.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Lazy-list item contents shown for empty discover sections. */
object DiscoverComposables {

    @JvmField
    var lambda1: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(label = "近期暂无公开直播")
    }

    @JvmField
    var lambda2: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(label = "暂无公开视频")
    }

    @JvmField
    var lambda3: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            title = "③ 免费课程（不收费的系列视频）",
            bgColor = null,
        )
    }

    @JvmField
    var lambda4: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(label = "暂无免费课程")
    }

    @JvmField
    var lambda5: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(label = "内容筹备中，敬请期待")
    }
}
