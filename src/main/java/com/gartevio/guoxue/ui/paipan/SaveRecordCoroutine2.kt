/*
 * Runs as a suspend block on a coroutine scope to save the current result as a record. It picks a
 * final title: the trimmed panel title, or the result of resolveTitle when that trimmed title is
 * empty. It then reads the chosen group and project ids and passes them, with the other state
 * holders, to saveRecord. Once saveRecord returns, it sets saving to false.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DivinationSchool
import kotlinx.coroutines.CoroutineScope
import result.ResultContent

class SaveRecordCoroutine2(
    private val panelTitle: MutableState<String>,
    private val content: MutableState<ResultContent>,
    private val tool: DivinationSchool,
    private val eventText: String,
    private val panelGroupId: MutableIntState,
    private val panelProjectId: MutableIntState,
    private val lpOn: Boolean,
    private val rawContent: MutableState<String?>,
    private val savedRecordId: MutableState<Int?>,
    private val params: MutableState<List<Pair<String, String>>?>,
    private val recordTitle: MutableState<String?>,
    private val recordGroupId: MutableIntState,
    private val recordProjectId: MutableIntState,
    private val ctx: Context?,
    private val showSavePanel: MutableState<Boolean>,
    private val saving: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Trimming makes a title made only of spaces count as empty. For example, "   " becomes ""
        // and takes the fallback below.
        val title: String = panelTitle.value.trim()
        // Falls back to a generated title when the panel title is blank
        val finalTitle: String =
            if (title.length == 0) resolveTitle(
                tool,
                eventText,
                content.value
            ) else title
        // Both ids are read once here, so saveRecord receives the values as they stood at this
        // moment.
        val groupId: Int = panelGroupId.intValue
        val projectId: Int = panelProjectId.intValue
        saveRecord(
            eventText,
            tool,
            lpOn,
            content,
            rawContent,
            savedRecordId,
            params,
            recordTitle,
            recordGroupId,
            recordProjectId,
            ctx,
            showSavePanel,
            finalTitle,
            groupId,
            projectId,
            true
        )
        // This reset runs only when saveRecord returns normally. If saveRecord throws, the line is
        // skipped and saving keeps its previous value.
        saving.value = false
    }
}
