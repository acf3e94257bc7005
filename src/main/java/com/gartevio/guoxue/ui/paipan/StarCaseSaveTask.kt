/*
 * Saves a record's notes when starring, then stars or unstars the record, clears savingCases and
 * shows the result as a toast.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziClient

private suspend fun starCaseSaveTask(
    want: Boolean,
    recordId: MutableState<Int>, noteTitle: MutableState<String>, noteA: MutableState<String>,
    noteB: MutableState<String>, noteSum: MutableState<String>,
    savingCases: MutableState<Boolean>, starred: MutableState<Boolean>, context: Context,
) {

        // Notes are saved before starring; a failure here does not stop the star request.
        if (want) runCatching {
            BaziClient.hepanNoteSave(
                recordId.value,
                noteTitle.value,
                noteA.value,
                noteB.value,
                noteSum.value,
            )
        }
        // Any exception here becomes null, which sends control to the failure toast.
        val r = runCatching {
            BaziClient.hepanStar(
                recordId.value,
                want,
            )
        }.getOrNull()
        savingCases.value = false
        if (r != null && r.code == 1) {
            // The server's starred field wins; if data or that field is null, the requested want
            // is used, so want=true gives 1 and starred becomes true.
            starred.value = (r.data?.starred ?: if (want) 1 else 0) == 1; context.showHepanToast(
                if (starred.value) "已存进案例本" else "已从案例本移出"
            )
        } else context.showHepanToast(r?.msg?.ifEmpty { "存不进案例,先看看是不是没登录" }
            ?: "存不进案例,先看看是不是没登录")

}
