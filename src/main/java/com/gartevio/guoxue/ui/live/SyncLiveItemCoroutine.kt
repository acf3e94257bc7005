/*
 * Suspends while LiveRepo.date runs with a ShelfClickSuspendLambda built from roomId, the item's
 * resType and resId, and null.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveShelfItem
import com.gartevio.guoxue.data.ShelfClickSuspendLambda

/**
 * 以房间号及条目的类型、编号调用直播仓库。
 */
internal suspend fun syncLiveItemCoroutine(roomId: Int, item: LiveShelfItem) {
    LiveRepo.date(ShelfClickSuspendLambda(roomId, item.resType, item.resId, null))
}
