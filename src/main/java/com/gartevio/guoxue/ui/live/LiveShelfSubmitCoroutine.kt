/*
 * Reports a shelf-item click for the room, sending the item's resource type and id through
 * LiveRepo.safeCall. The call's result is not read.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveShelfItem
import com.gartevio.guoxue.data.ShelfClickSuspendLambda
import kotlinx.coroutines.CoroutineScope

/** 货架项点击上报（ShelfClickSuspendLambda）。 */
class LiveShelfSubmitCoroutine(private val roomId: Int, private val item: LiveShelfItem) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LiveRepo.safeCall(ShelfClickSuspendLambda(roomId, item.resType, item.resId, null))

    }

}
