/*
 * Chooses the hepan page body from state. It shows the note editor when notes are on and both
 * slots have content, and the paired charts when onResult is set. Otherwise it shows a row of two
 * chart slots and a match button. All state is MutableState owned by the caller. The note
 * callbacks write straight into it, and the slot and match actions receive the state objects
 * themselves.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ProductStateUpdater
import com.gartevio.guoxue.data.BaziHepanSlot
import com.gartevio.guoxue.ui.auth.AuthStateAction
import com.gartevio.guoxue.ui.auth.AuthToggleAction2
import com.gartevio.guoxue.ui.theme.DensityScale
import app.veldavo.VeldaVoHelper
import kotlinx.coroutines.CoroutineScope

/** 合盘页主体：备注编辑、合盘结果，或两个命盘槽位的选择与合盘按钮。 */
@Composable
internal fun SlotPickerContent(onResult: Boolean, scale: DensityScale,
                                 showNote: MutableState<Boolean>, slotA: MutableState<BaziHepanSlot?>,
                                 slotB: MutableState<BaziHepanSlot?>, noteTitle: MutableState<String>,
                                 noteA: MutableState<String>, noteB: MutableState<String>,
                                 noteSum: MutableState<String>, ctx: Context,
                                 scope: CoroutineScope, picking: MutableState<Int?>,
                                 loading: MutableState<Boolean>, showResult: MutableState<Boolean>,
                                 recordId: MutableState<Int?>) {
    // The note editor takes priority even over onResult. Both content checks imply non-null slots,
    // so the !! below cannot fail.
    if (showNote.value && slotA.value?.content != null && slotB.value?.content != null) {
        HepanNoteScreen(slotA = slotA.value!!, slotB = slotB.value!!,
            title = noteTitle.value, nameA = noteA.value, nameB = noteB.value, summary = noteSum.value,
            onTitleChange = { noteTitle.value = it },
            onNameAChange = { noteA.value = it },
            onNameBChange = { noteB.value = it },
            onSummaryChange = { noteSum.value = it })
    } else if (onResult) {
        // The caller must pass onResult true only when both slots are filled, or !! throws.
        ChartPair(slotA.value!!, slotB.value!!)
    } else {
        Row(Modifier.fillMaxWidth().padding(horizontal = scale.scalePx(16))
            .padding(top = scale.scalePx(14)),
            horizontalArrangement = VeldaVoHelper.themeColorOf(13, scale), verticalAlignment = Alignment.CenterVertically) {
            // remember without keys keeps one action per slot across recompositions, bound to the
            // state objects captured the first time.
            ChartSlot(slotA = slotA.value, occupied = 0, pickable = true,
                onPick = remember { AuthStateAction(10, picking) },
                onClear = remember { ResetFlagsAction(slotA, slotB, 0) }, modifier = Modifier.weight(1f))
            // Slot B becomes pickable only once slot A holds a chart. Its slotA parameter receives
            // slotB's value.
            ChartSlot(slotA = slotB.value, occupied = 1, pickable = slotA.value != null,
                onPick = remember { ProductStateUpdater(15, picking) },
                onClear = remember { AuthToggleAction2(slotA, slotB, 1) }, modifier = Modifier.weight(1f))
            // Matching needs content in both slots, and busy mirrors the loading flag.
            MatchButton(canMatch = slotA.value?.content != null && slotB.value?.content != null, busy = loading.value,
                onClick = remember(ctx, scope) {
                    // Keyed on ctx and scope, so the action is rebuilt if either changes.
                    MergePaipanAction(slotA, slotB, ctx, showResult, scope, recordId)
                })
        }
    }
}
