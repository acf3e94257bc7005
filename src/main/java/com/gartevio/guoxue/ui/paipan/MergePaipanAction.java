/*
 * Click action with two modes, chosen by which constructor ran. Mode 0 reads both chart slots;
 * when both hold content, it marks merging as active and hands a RecordHepanAction to e4.e_2.b
 * with the scope, and otherwise it shows a toast through the stored Context. Mode 1 passes the
 * five states to a new NoticeLoadEffect and hands that to e4.e_2.b without any check. The context
 * field holds a Context in mode 0 and a MutableState in mode 1, and each branch casts it to the
 * matching type.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.BaziHepanSlot;
import com.gartevio.guoxue.ui.ucenter.NoticeLoadEffect;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class MergePaipanAction implements Function0 {

    public final int kind; // 0=merge two charts, 1=launch NoticeLoadEffect
    public final MutableState chartA;
    public final MutableState chartB;
    /**
     * Typed as Object so one field can carry either a Context or a MutableState, depending on
     * kind.
     */
    public final Object context;
    public final MutableState mergingState;
    public final CoroutineScope scope;
    public final MutableState resultState;

    /**
     * Constructor for merging two charts:
     * chartA, chartB hold BaziHepanSlot values, context is a Context
     */
    public MergePaipanAction(MutableState chartA, MutableState chartB, Context context, MutableState mergingState, CoroutineScope scope, MutableState resultState) {
        this.kind = 0;
        this.chartA = chartA;
        this.chartB = chartB;
        this.context = context;
        this.mergingState = mergingState;
        this.scope = scope;
        this.resultState = resultState;
    }

    /**
     * Constructor for launching NoticeLoadEffect:
     * context is a MutableState here
     */
    public MergePaipanAction(CoroutineScope scope, MutableState chartA, MutableState chartB, MutableState mergingState, MutableState resultState, MutableState context) {
        this.kind = 1;
        this.scope = scope;
        this.chartA = chartA;
        this.chartB = chartB;
        this.mergingState = mergingState;
        this.resultState = resultState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;

        switch (kind) {
            case 0: {
                // Unchecked casts: a slot state holding anything other than a BaziHepanSlot or
                // null throws ClassCastException here.
                BaziHepanSlot value = (BaziHepanSlot) this.chartA.getValue();
                BaziHepanSlot slot = (BaziHepanSlot) this.chartB.getValue();

                // both charts must have content before they can be merged
                if ((value != null ? value.getContent() : null) != null &&
                    (slot != null ? slot.getContent() : null) != null) {

                    Boolean active = Boolean.TRUE;
                    // mergingState is set to true before the work is handed off, so it already
                    // reads true when RecordHepanAction starts.
                    this.mergingState.setValue(active);

                    MutableState result = this.resultState;
                    RecordHepanAction recordAction = new RecordHepanAction(value, slot, result, null);
                    e4.e_2.b(this.scope, null, null, recordAction, 3);

                } else {
                    Object context = this.context;
                    String text = "两盘都排出来才能合";
                    // Reached when either slot is null or has null content; mergingState and
                    // resultState stay as they were.
                    BaziHepanScreenKt.showToast((Context) context, text);
                }
                return Unit.INSTANCE;
            }
            default: {
                MutableState state = this.chartA;
                MutableState slot = this.chartB;
                MutableState context = (MutableState) this.context;
                MutableState mergingState = this.mergingState;
                MutableState resultState = this.resultState;

                // Argument order differs from field order: mergingState and resultState come
                // before the context state.
                NoticeLoadEffect effect = new NoticeLoadEffect(state, slot, mergingState, resultState, context, null);

                e4.e_2.b(this.scope, null, null, effect, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
