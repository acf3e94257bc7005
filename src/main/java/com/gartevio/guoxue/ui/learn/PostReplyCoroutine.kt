package com.gartevio.guoxue.ui.learn

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NetworkApiHelper
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.net.ApiResult

/**
 * Suspend body of the submit `launch` in the player's Q&A tab: posts [title] for
 * [planId], then clears the draft and reloads [threads], or shows the error.
 */
private suspend fun postReply(
    planId: Int,
    draft: MutableState<String>,
    posting: MutableState<Boolean>,
    context: Context,
    title: String,
    threads: MutableState<List<QaThread>>,
) {
    val r: ApiResult =
        NetworkApiHelper.requestWithDefaults(
            planId,
            title = title,
        )
    // Reset on both outcomes, so submitting works again after success or failure.
    posting.value = false
    if (r.isSuccess) {
        // The draft is cleared only on success, so failed text stays for a retry.
        draft.value = ""
        Toast
            .makeText(context, "已提交,老师通常 24 小时内回复", Toast.LENGTH_SHORT)
            .show()
        loadThreads(planId, threads)
    } else {
        // A blank message falls back to a generic failure text.
        val e: String = r.msg
        Toast
            .makeText(
                context,
                if (e.isBlank()) "提交失败" else e,
                Toast.LENGTH_SHORT,
            ).show()
    }
}
