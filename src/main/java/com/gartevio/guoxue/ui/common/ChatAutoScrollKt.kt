/*
 * Keeps a chat list pinned to its newest message while the user sits at the bottom. One effect
 * watches the scroll flag and, whenever scrolling is not in progress, including the first
 * emission, recomputes a shared stick flag. A second effect runs on each message-count change and
 * animates to the last index only while that flag is set and the count is positive.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

/**
 * 消息列表"自动吸底"逻辑:列表位于最底部时随新消息自动滚动;上滑查看历史时停止。
 *
 * @param listState LazyListState of the LazyColumn
 * @param messageCount total messages in the list
 */
@Composable
fun ChatAutoScrollEffect(listState: LazyListState, messageCount: Int) {
    val stickToBottom = remember(listState) { mutableStateOf(true) }

    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }
            .collect(StickFilterCollector(StickStateCollector(listState, stickToBottom)))
    }

    LaunchedEffect(messageCount) {
        if (stickToBottom.value && messageCount > 0) {
            listState.animateScrollToItem(messageCount - 1)
        }
    }
}
