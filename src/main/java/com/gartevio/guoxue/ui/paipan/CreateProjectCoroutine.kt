/*
 * Creates a project from a suspending block. It marks busy, then posts the trimmed name to
 * lpProjectSave. On failure it puts the server message, or a fallback text, into error and clears
 * busy. On success it reloads the project tree, passes it to onTreeChanged, shows a toast, clears
 * busy and calls onClose.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziClientLpProjectSave2
import com.gartevio.guoxue.data.ProjectTree
import kotlinx.coroutines.CoroutineScope

/** 创建项目 */
class CreateProjectCoroutine(
    private val onTreeChanged: (ProjectTree) -> Unit,
    private val ctx: Context,
    private val onClose: () -> Unit,
    private val busy: MutableState<Boolean>,
    private val name: MutableState<String>,
    private val error: MutableState<String>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        busy.value = true
        val r = BaziClient.post("lpProjectSave", BaziClientLpProjectSave2().type, mapOf("name" to name.value.trim()))
        if (!r.isSuccess) {
            // On failure onClose is not called and busy is cleared, so the form stays open and the
            // user can send it again.
            error.value = r.msg.ifEmpty { "创建失败,请稍后重试" }; busy.value = false; return
        }
        val tree = BaziClient.lpProjects()
        // A failed tree reload is skipped, but the toast and close still happen; null data becomes
        // ProjectTree(null), so onTreeChanged never receives null.
        if (tree.isSuccess) onTreeChanged((tree.data as ProjectTree?) ?: ProjectTree(null))
        Toast.makeText(ctx, "项目已创建", Toast.LENGTH_SHORT).show()
        busy.value = false; onClose()
    }
}
