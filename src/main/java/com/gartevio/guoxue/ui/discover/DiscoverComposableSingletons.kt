/*
 * Provides fixed empty-result lazy-list items, one per search category, each showing a
 * SearchTipText message and ignoring its LazyItemScope.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object DiscoverComposableSingletons {

    val `lambda-1` =
        @Composable { _: LazyItemScope ->
            SearchTipText("暂无相关资讯")
        }

    val `lambda-2` =
        @Composable { _: LazyItemScope ->
            SearchTipText("暂无相关好物")
        }

    val `lambda-3` =
        @Composable { _: LazyItemScope ->
            SearchTipText("暂无相关老师")
        }

    /**
     * The course tip also nudges the user to browse other sections.
     */
    val `lambda-4` =
        @Composable { _: LazyItemScope ->
            SearchTipText("暂无相关课程,看看其他栏目")
        }
}
