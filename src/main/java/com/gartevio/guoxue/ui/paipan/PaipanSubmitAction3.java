/*
 * Click action with two stages fixed by the constructor. Stage 0 wraps a case item, a project and
 * a String callback in a BaziCaseArchiveSaveEffect together with the loading state, and hands it
 * to e4.e_2.b. Stage 1 first calls o(false) on the f0.j_2 source, then sets loading to true, then
 * hands a ShenshaOptionsLoader built from the int and object states to e4.e_2.b. The source,
 * profile and callback fields are typed Object and cast according to the stage.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.BaziCaseItem;
import com.gartevio.guoxue.data.LpProject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class PaipanSubmitAction3 implements Function0 {

    public final int stage;
    /**
     * Holds a BaziCaseItem in stage 0 and an f0.j_2 in stage 1.
     */
    public final Object source;
    public final CoroutineScope scope;
    public final MutableState loading;
    public final Object profile;
    /**
     * Holds a Function1 in stage 0 and a MutableIntState in stage 1; the cast in invoke relies on
     * stage matching the constructor used.
     */
    public final Object callback;


    public PaipanSubmitAction3(CoroutineScope scope, BaziCaseItem source, LpProject profile, Function1<? super String,Unit> callback, MutableState<Boolean> loading) {
        this.stage = 0;
        this.scope = scope;
        this.source = source;
        this.profile = profile;
        this.callback = callback;
        this.loading = loading;
    }

    public PaipanSubmitAction3(f0.j_2 source, CoroutineScope scope, MutableState loading, MutableState profile, MutableIntState callback) {
        this.stage = 1;
        this.source = source;
        this.scope = scope;
        this.loading = loading;
        this.profile = profile;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (stage) {
            case 0:
                BaziCaseItem source = (BaziCaseItem) this.source;
                LpProject profile = (LpProject) this.profile;
                Function1 callback = (Function1) this.callback;
                MutableState loading = this.loading;
                // Stage 0 does not write loading itself; it only passes the state into the effect.
                BaziCaseArchiveSaveEffect saveEffect = new BaziCaseArchiveSaveEffect(source, profile, callback, loading, null);
                e4.e_2.b(this.scope, null, null, saveEffect, 3);
                return Unit.INSTANCE;
            default:
                ((f0.j_2) this.source).o(false);
                MutableState loading2 = this.loading;
                Boolean boolV = Boolean.TRUE;
                // Set before the loader is created, so loading already reads true when the loader
                // begins.
                loading2.setValue(boolV);

                MutableState profile2 = (MutableState) this.profile;
                MutableIntState callback2 = (MutableIntState) this.callback;
                // The loader takes null first, then the int state, then the object state, the
                // reverse of the order in which they are read here.
                ShenshaOptionsLoader loader = new ShenshaOptionsLoader(null, callback2, profile2);
                e4.e_2.b(this.scope, null, null, loader, 3);
                return Unit.INSTANCE;
        }
    }
}
