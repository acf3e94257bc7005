/*
 * Sends the text in a state holder through a callback and then clears the holder, but only when
 * sending is enabled and c4.o_2.f0 returns false for that text.
 */
package com.gartevio.guoxue.ui.live;

public final class LiveSubmitAction implements T3.a_2 {
    public final boolean $isEnabled;
    public final T3.l_2 $onSendMessage;
    public final O.o0_2 $watermarkInput$delegate;

    public LiveSubmitAction(boolean isEnabled, T3.l_2 onSendMessage, O.o0_2 watermarkInput$delegate) {
        this.$isEnabled = isEnabled;
        this.$onSendMessage = onSendMessage;
        this.$watermarkInput$delegate = watermarkInput$delegate;
    }

    @Override
    public final Object a() {
        if (this.$isEnabled && !c4.o_2.f0((String) this.$watermarkInput$delegate.getValue())) {
            this.$onSendMessage.invoke(this.$watermarkInput$delegate.getValue());
            // Cleared only after the callback has the text; an input that is skipped keeps its
            // text.
            this.$watermarkInput$delegate.setValue((String) "");
        }
        return G3.s_2.a;
    }
}
