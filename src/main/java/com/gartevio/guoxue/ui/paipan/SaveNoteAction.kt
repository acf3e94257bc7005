package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import com.gartevio.guoxue.data.BaziClient

/**
 * 合盘页保存笔记的处理:按 recordId 存上标题和三段笔记。成功提示"已保存"再回调 onSaved;
 * 失败用服务端给的 msg,没给就用兜底文案。
 */
internal class SaveNoteAction(
    private val onSaved: () -> Unit,
    private val recordId: MutableState<Int>,
    private val noteTitle: MutableState<String>,
    private val noteA: MutableState<String>,
    private val noteB: MutableState<String>,
    private val noteSum: MutableState<String>,
    private val context: Context,
) {

    suspend fun invoke() {

        // A thrown error (other than cancellation, which propagates) becomes null and falls to the fallback text, the same as an empty or
        // missing msg.
        val r = try {
            BaziClient.hepanNoteSave(recordId.value, noteTitle.value, noteA.value, noteB.value, noteSum.value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) { null }
        // Only code 1 counts as success, and onSaved runs after the toast.
        if (r != null && r.code == 1) {
            showToast(context, "笔记已保存")
            onSaved()
        } else {
            showToast(context, r?.msg?.takeIf { it.isNotEmpty() } ?: "笔记没存上,再试一次")
        }
    }
}
