/*
 * Builds one of two background jobs when a is invoked, chosen by which constructor set $phase.
 * Phase 0 passes the text held in a state object through c4.o_2.y0 and submits a
 * TextSubmitCoroutine only when the result is non-empty. Phase 1 reads the id of a RecordNote and
 * starts an AsyncTextCoroutine only when that id is non-null. Either job is handed to e4.e_2.b
 * together with the stored scope, and every path returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;
import com.gartevio.guoxue.data.RecordNote;

public final class AsyncTextLaunch implements T3.a_2 {
    public final int $phase;
    /**
     * Holds the RecordNote in phase 1 and the T3.a_2 callback in phase 0. Each branch casts the
     * field to what its constructor stored.
     */
    public final Object $ContentScreen;
    public final e4.C_2 $scope;
    public final O.o0_2 $yearsBounds$delegate;
    public final Context $ContentScreen1;

    public AsyncTextLaunch(RecordNote note, e4.C_2 scope, O.o0_2 yearsBounds, Context context) {
        this.$phase = 1;
        this.$ContentScreen = note;
        this.$scope = scope;
        this.$yearsBounds$delegate = yearsBounds;
        this.$ContentScreen1 = context;
    }

    @Override
    public final Object a() {
        switch (this.$phase) {
            case 0:
                {
                    O.o0_2 textState = this.$yearsBounds$delegate;
                    String text = c4.o_2.y0((String) textState.getValue()).toString();
                    G3.s_2 result;
                    // An empty result submits nothing, so the state is left as it was.
                    if (text.length() == 0) {
                        result = G3.s_2.a;
                    } else {
                        // The state object is passed on as well as its text, so the job receives
                        // both the value and the holder. The callback and the context go with
                        // them.
                        TextSubmitCoroutine textSubmitCoroutine = new TextSubmitCoroutine(text, (T3.a_2) this.$ContentScreen, textState, this.$ContentScreen1, null);
                        e4.e_2.b(this.$scope, null, null, textSubmitCoroutine, 3);
                        result = G3.s_2.a;
                    }
                    return result;
                }
            default:
                {
                    Integer noteId = ((RecordNote) this.$ContentScreen).getId();
                    G3.s_2 result;
                    // A null id skips the job and returns the same value as the path that starts
                    // one.
                    if (noteId != null) {
                        // The id is unboxed only after the null check, so this line cannot throw
                        // NullPointerException.
                        int id = noteId;
                        AsyncTextCoroutine asyncTextCoroutine = new AsyncTextCoroutine(id, null, this.$yearsBounds$delegate, this.$ContentScreen1);
                        e4.e_2.b(this.$scope, null, null, asyncTextCoroutine, 3);
                        result = G3.s_2.a;
                    } else {
                        result = G3.s_2.a;
                    }
                    return result;
                }
        }
    }

    public AsyncTextLaunch(e4.C_2 scope, O.o0_2 yearsBounds, T3.a_2 onDone, Context context) {
        this.$phase = 0;
        this.$scope = scope;
        this.$yearsBounds$delegate = yearsBounds;
        this.$ContentScreen = onDone;
        this.$ContentScreen1 = context;
    }
}
