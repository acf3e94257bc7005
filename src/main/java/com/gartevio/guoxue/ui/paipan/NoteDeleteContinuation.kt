/*
 * Asks the record service to delete note nid; on success it drops every note with that id from the
 * shown list, otherwise it keeps the list and shows a short toast.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.DlrRecordNote

internal suspend fun noteDelete(nid: Int, notes: MutableState<List<DlrRecordNote>>, ctx: Context) {
    val nr = DaliurenRecordClient.post<Any>("note-delete", object : TypeToken<Any>() {}.type, mapOf("id" to nid))
    if (nr.isSuccess) notes.value = notes.value.filterNot { it.id == nid }
    else {
        // Shows the server's message if it has one, else a fixed fallback text.
        val msg = nr.message.ifEmpty { "删除失败,请稍后重试" }
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
    }
}
