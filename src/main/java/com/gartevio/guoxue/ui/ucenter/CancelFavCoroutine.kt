/*
 * Cancels one favourite on the server. On success it drops that entry from the list and lowers the
 * total; on failure it shows a toast with the server message.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FavItem
import com.gartevio.guoxue.data.FavRepoRemove
import com.gartevio.guoxue.data.SafeApiCaller

private suspend fun cancelFav(
    item: FavItem,
    context: Context,
    favs: MutableState<List<FavItem>>,
    total: MutableState<Int>,
    removingIds: MutableState<Set<Int>>,
) {
    val r = SafeApiCaller.safeCall(FavRepoRemove(item.courseSetId, null))
    if (r.isSuccess) {
        favs.value = favs.value.filter { it.favId != item.favId }
        // coerceAtLeast keeps the total from going negative, so a total of 0 stays 0 instead of
        // becoming -1.
        total.value = (total.value - 1).coerceAtLeast(0)
    } else {
        Toast.makeText(context, r.msg.ifBlank { "取消收藏失败" }, Toast.LENGTH_SHORT).show()
    }
    // This runs after either branch, so the item leaves the removing set whether or not the call
    // succeeded.
    removingIds.value = removingIds.value - item.favId
}
