/*
 * Submits a new question for one course set. On success it sets showAsk to false, selects segment
 * 0 and reloads page one of threads into the shared states.
 */
package com.gartevio.guoxue.ui.ucenter

import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.MineCoroutine
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.ui.nav.NavActions

/** 提交提问，成功后切回第一个 tab 并刷新第一页 threads */
class SubmitQuestionCoroutine(
    private val setId: Int,
    private val title: String,
    private val content: String,
    private val ctx: android.content.Context,
    private val nav: NavActions,
    private val onDone: () -> Unit,
    private val showAsk: MutableState<Boolean>,
    private val seg: MutableIntState,
    private val threads: MutableState<List<QaThread>>,
    private val total: MutableIntState,
    private val page: MutableIntState,
) {
    suspend fun run() {
        // first parameter left at its default
        val r = com.gartevio.guoxue.data.NetworkApiHelper.requestWithDefaults(courseSetId = setId, title = title, content = content)
        if (!r.isSuccess) {
            // An unauthorized result logs out through nav without a toast. Every exit path, this
            // one included, ends by calling onDone.
            if (r.isUnauthorized) { nav.onLogout(); onDone(); return }
            // A blank server message falls back to a fixed failure text.
            Toast.makeText(ctx, if (r.msg.isBlank()) "提交失败,请稍后重试" else r.msg, Toast.LENGTH_SHORT).show()
            onDone(); return
        }
        showAsk.value = false
        Toast.makeText(ctx, "已提交,老师通常 24 小时内回复", Toast.LENGTH_SHORT).show()
        // Segment 0 is selected before the reload, so the first tab shows the refreshed list.
        seg.intValue = 0
        // This is the same first-page query as the initial load. If it fails, the old threads stay
        // and onDone still runs.
        val qa = com.gartevio.guoxue.data.NetworkApiHelper.safeApiCall(MineCoroutine(1, null))
        if (qa.isSuccess && qa.data != null) {
            threads.value = qa.data!!.list; total.intValue = qa.data!!.total; page.intValue = 1
        }
        onDone()
    }
}
