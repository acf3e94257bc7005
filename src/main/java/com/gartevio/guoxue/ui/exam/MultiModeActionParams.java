/*
 * Replays one of three composable calls, with arguments fixed by whichever constructor ran. Each
 * constructor sets kind to 0, 1 or 2 and places its values in shared, loosely typed fields. invoke
 * switches on kind, casts the fields back and forwards them with the Composer. The stored flags
 * are OR'd with 1 and passed through A3.g_2.G. The Integer argument is only unboxed to require a
 * non-null value.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import com.gartevio.guoxue.ui.paipan.PaipanComponents;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiModeActionParams implements Function2 {
    public final int $acc;
    public final Function $completion;
    public final Object $pagerPlayer;
    public final int $playing;
    public final Object $remaining;
    /**
     * Decides how the Object and Function fields are read, so each field must still hold what the
     * matching constructor stored there.
     */
    public final int kind;
    public final Object $this_run;
    public final int $audioPlayer;

    /**
     * Kind 0: four Function0 values go into $this_run, $pagerPlayer, $remaining and $completion,
     * and QuestionNavBar receives them in that order.
     */
    public MultiModeActionParams(int playing, int acc, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int changed) {
        this.kind = 0;
        this.$playing = playing;
        this.$acc = acc;
        this.$this_run = function0;
        this.$pagerPlayer = function02;
        this.$remaining = function03;
        this.$completion = function04;
        this.$audioPlayer = changed;
    }

    /**
     * Kind 1: $pagerPlayer holds the ExamState, $remaining the answer object, $completion the
     * Function1 and $this_run the Function0.
     */
    public MultiModeActionParams(int playing, int acc, ExamState examState, Object obj, Function1 function1, Function0 function0, int changed) {
        this.kind = 1;
        this.$playing = playing;
        this.$acc = acc;
        this.$pagerPlayer = examState;
        this.$remaining = obj;
        this.$completion = function1;
        this.$this_run = function0;
        this.$audioPlayer = changed;
    }

    /**
     * Kind 2: $this_run and $pagerPlayer hold the two lists, $remaining holds the Function1 and
     * $completion the Function2 for SettingsTable.
     */
    public MultiModeActionParams(List list, List list2, int playing, int acc, Function1 function1, Function2 function2, int changed) {
        this.kind = 2;
        this.$this_run = list;
        this.$pagerPlayer = list2;
        this.$playing = playing;
        this.$acc = acc;
        this.$remaining = function1;
        this.$completion = function2;
        this.$audioPlayer = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // $audioPlayer carries the flags: 6 becomes 7 before A3.g_2.G receives them.
                ExamScreenKt.QuestionNavBar(this.$playing, this.$acc, (Function0) this.$this_run, (Function0) this.$pagerPlayer, (Function0) this.$remaining, (Function0) this.$completion, composer, A3.g_2.G(this.$audioPlayer | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ExamScreenKt2.QuestionPage(this.$playing, this.$acc, (ExamState) this.$pagerPlayer, this.$remaining, (Function1) this.$completion, (Function0) this.$this_run, composer2, A3.g_2.G(this.$audioPlayer | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                PaipanComponents.SettingsTable((List) this.$this_run, (List) this.$pagerPlayer, this.$playing, this.$acc, (Function1) this.$remaining, (Function2) this.$completion, composer3, A3.g_2.G(this.$audioPlayer | 1));
                return Unit.INSTANCE;
        }
    }
}
