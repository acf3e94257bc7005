/*
 * Creates a category named by the trimmed title via BaziClient, with busy set during the request,
 * and reports the outcome through onDone.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziClient

suspend fun createCaseGroupAction(onDone: (String) -> Unit, busy: MutableState<Boolean>, newTitle: MutableState<String>) {
    busy.value = true
    val title = newTitle.value.trim()
    val r = BaziClient.categoryAdd(title)
    busy.value = false
    val tip = if (r.isSuccess) "已新建分组「$title」" else r.msg.ifEmpty { "新建失败" }
    onDone(tip)
}
