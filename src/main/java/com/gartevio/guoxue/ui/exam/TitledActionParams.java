/*
 * Replays one of three composable calls, each taking two strings and a Function0. The constructor
 * stores the strings, the action, the flags and the kind. invoke chooses the call by kind and
 * passes the flags OR'd with 1 through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import com.gartevio.guoxue.ui.learn.TrialOverlayPanels;
import com.gartevio.guoxue.ui.paipan.BaziNotesSectionKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledActionParams implements Function2 {
    public final int kind;
    public final String $columns;
    public final String $height;
    public final Function0 $onExit;
    public final int $content$from0;

    /**
     * The kind is the last parameter: 0 selects ExamTopBar, 1 selects showAudioOnlyPanel, and any
     * other value selects NoteEntryRow.
     */
    public TitledActionParams(String str, String str2, Function0 function0, int i, int n) {
        this.kind = n;
        this.$columns = str;
        this.$height = str2;
        this.$onExit = function0;
        this.$content$from0 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int n = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (n) {
            case 0:
                // Stored flags of 2 reach A3.g_2.G as 3.
                ExamScreenKt.ExamTopBar(this.$columns, this.$height, this.$onExit, composer, A3.g_2.G(1 | this.$content$from0));
                return Unit.INSTANCE;
            case 1:
                TrialOverlayPanels.showAudioOnlyPanel(this.$columns, this.$height, this.$onExit, composer, A3.g_2.G(1 | this.$content$from0));
                return Unit.INSTANCE;
            default:
                BaziNotesSectionKt.NoteEntryRow(this.$columns, this.$height, this.$onExit, composer, A3.g_2.G(1 | this.$content$from0));
                return Unit.INSTANCE;
        }
    }
}
