/*
 * Four composable lambdas with a LazyItemScope receiver each pass one fixed message to
 * SectionHeader, so a lazy list can use them directly as item content.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

object ClassroomEmptyStates {
    /**
     * Each lambda is a val, so the object creates it once.
     */
    val emptyAnnouncementItem: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("暂无公告")
    }

    val emptyScheduleItem: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("暂无课程安排")
    }

    val emptyHomeworkItem: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("暂无作业")
    }

    val emptyRankingItem: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("暂无排名数据")
    }
}
