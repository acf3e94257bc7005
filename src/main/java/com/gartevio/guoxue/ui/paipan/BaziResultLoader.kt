/*
 * Loads a bazi chart for the given params and the currently selected liunian year, then publishes
 * the result through the caller's Compose states. loading is set for the whole call, while
 * errorText and extDegraded are reset at the start. On the first good chart it posts a history
 * entry and, if the params ask for it, saves the chart as a case. On failure it keeps a chart
 * already shown and only toasts; otherwise it sets an error text.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.CompareSlot
import com.gartevio.guoxue.data.BaziClientHistoryAdd2
import com.gartevio.guoxue.data.BaziSavedId
import com.gartevio.guoxue.data.LpArchivePrefs
import com.gartevio.guoxue.data.NameFormatter
import util.ColorUtils

/** The case each archived chart was saved as, by its sign, so an owner edit of that chart updates it. */
internal val savedCaseIds = mutableMapOf<String, Int>()

internal suspend fun BaziResultLoader(params: BaziParams, ctx: Context, loading: MutableState<Boolean>, errorText: MutableState<String?>, extDegraded: MutableState<Boolean>, liunian: MutableIntState, content: MutableState<BaziContent?>, recorded: MutableState<Boolean>
) {
    loading.value = true
    errorText.value = null
    extDegraded.value = false
    // The liunian state replaces any year carried in params, so the request always uses the
    // selected year.
    val paramsWithLiunian = params.copy(liunian = liunian.intValue)
    val preferencesApplied = BaziPrefs.withPreferences(paramsWithLiunian)
    val resp = BaziClient.paipan(preferencesApplied, CompareSlot.USER_CHART)
    val result = resp.data
    when {
        // All three checks must pass: a success flag, non-null data and present ganzhi. Anything
        // else falls through to the branches below in order.
        resp.isSuccess && result != null && result.hasGanzhi -> {
            content.value = result
            extDegraded.value = !result.isExtOk
            val ganzhi = result.ganzhi
            // Only non-null pillars are joined with single spaces, and the hour pillar goes
            // through maskText with hourUnknown. If every part is null, the empty join becomes
            // null and nothing is recorded.
            val ganzhiText = listOfNotNull(
                ganzhi?.ganzhiYear,
                ganzhi?.ganzhiMonth,
                ganzhi?.ganzhiDay,
                NameFormatter.maskText(ganzhi?.ganzhiHour, paramsWithLiunian.hourUnknown),
            ).joinToString(" ").let { if (it.isEmpty()) null else it }
            // The chart is recorded only once, then archived as a case when requested.
            if (ganzhiText != null && !recorded.value) {
                // This is flipped before the post, so a failed post is not tried again on later
                // loads.
                recorded.value = true
                val nameMap = paramsWithLiunian.toNameMap().toMutableMap()
                nameMap["sizhu"] = ganzhiText
                BaziClient.post<BaziSavedId>("historyAdd", BaziClientHistoryAdd2().type, nameMap)

                if (paramsWithLiunian.archive) {
                    val useArchive = LpArchivePrefs.isEnabled(ctx)
                    val json = ganzhi?.let(ColorUtils::shenshaJson)
                    // The project id is sent only when the archive pref is on and projectId is
                    // positive. In every other case it is null and projectDefault below is true,
                    // since the two conditions are exact opposites.
                    val pid = if (useArchive && paramsWithLiunian.projectId > 0) paramsWithLiunian.projectId else null
                    val locked = !useArchive || paramsWithLiunian.projectId <= 0
                    val saveResp = BaziClient.caseSave(paramsWithLiunian, ganzhiText, casesId = params.casesId.takeIf { it > 0 }, shensha = json, projectId = pid, projectDefault = locked)
                    // The key is the sign of the original params, not of the copy that carries
                    // liunian.
                    saveResp.data?.id?.let { savedCaseIds[params.toSignString()] = it }
                    // This runs even when the save returned no id, in which case 0 is passed.
                    BaziClient.toggleAllCategories(saveResp.data?.id ?: 0, paramsWithLiunian.category, paramsWithLiunian.categoryMove)
                }
            }
        }
        // A previous chart is still in content, so it stays on screen and no error text is set.
        content.value != null -> {
            Toast.makeText(ctx, "切换失败,仍显示上一次的盘", Toast.LENGTH_SHORT).show()
        }
        // An ext error message takes priority over the response's generic msg.
        !result?.extError.isNullOrEmpty() -> {
            errorText.value = "排盘出错:${result?.extError.orEmpty()}"
        }
        else -> {
            errorText.value = resp.msg.ifEmpty { "排盘失败,请稍后重试" }
        }
    }
    loading.value = false
}
