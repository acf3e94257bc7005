/*
 * Saves a group named n with a null first argument through DaliurenRecordClient; success clears
 * the name field and then calls onChanged, while failure shows a short toast.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DaliurenRecordClient

suspend fun RenameGroupCoroutine(
    n: String,
    onChanged: () -> Unit,
    newName: MutableState<String>,
    ctx: Context
) {
    val r = DaliurenRecordClient.groupSave(null, n)
    if (r.isSuccess) {
        newName.value = ""; onChanged()
    } else Toast.makeText(
        ctx,
        r.error.ifEmpty { "操作失败,请稍后重试" },
        Toast.LENGTH_SHORT
    ).show()
}
