/*
 * Hands a VerifyCodeCoroutine to e4.e_2.b for the text in one holder, unless that text is empty or
 * the sending flag is already true. The flag is set to true before the hand-off, so another call
 * made before anything clears it does nothing. The coroutine receives the same flag holder
 * together with the int, the context, the text and the result holders.
 */
package com.gartevio.guoxue.ui.ucenter;

import android.content.Context;

public final class VerifyCodeAction implements T3.a_2 {
    public final e4.C_2 $scope;
    public final O.o0_2 $uitests$delegate;
    public final O.o0_2 $sendingCode$delegate;
    public final int $qq;
    public final Context $context;
    public final O.o0_2 $registerSuccess$delegate;

    public VerifyCodeAction(e4.C_2 coroutineScope, O.o0_2 mutableState, O.o0_2 mutableState2, int i, Context context, O.o0_2 mutableState3) {
        this.$scope = coroutineScope;
        this.$uitests$delegate = mutableState;
        this.$sendingCode$delegate = mutableState2;
        this.$qq = i;
        this.$context = context;
        this.$registerSuccess$delegate = mutableState3;
    }

    @Override
    public final Object a() {
        // An empty result here ends the call without any toast or state change.
        String text = c4.o_2.y0((String) this.$uitests$delegate.getValue()).toString();
        if (text.length() != 0) {
            // skip while a request is already running
            if (!((Boolean) this.$sendingCode$delegate.getValue()).booleanValue()) {
                this.$sendingCode$delegate.setValue(Boolean.TRUE);
                // The text passed in is the processed string, not the raw holder value.
                VerifyCodeCoroutine coroutine = new VerifyCodeCoroutine(this.$qq, text, this.$context, this.$registerSuccess$delegate, this.$uitests$delegate, this.$sendingCode$delegate, null);
                e4.e_2.b(this.$scope, null, null, coroutine, 3);
            }
        }
        return G3.s_2.a;
    }
}
