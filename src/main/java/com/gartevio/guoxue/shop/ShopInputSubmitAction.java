/*
 * Hands the current text of an input state to a submit callback. Mode 0 leaves the text in place,
 * while any other mode also empties the input afterwards.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;
import O.MutableState;

public final class ShopInputSubmitAction implements T3.Function0 {
    public final int mode;
    public final T3.Function1 onSubmit;
    public final MutableState inputState;

    public ShopInputSubmitAction(T3.Function1 function1, MutableState mutableState, int i) {
        this.mode = i;
        this.onSubmit = function1;
        this.inputState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // The value is cast to String, so the state must hold a String or null.
                String value = (String) this.inputState.getValue();
                this.onSubmit.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                // The value is read before the reset below, so the callback receives the typed
                // text and not the empty string.
                String value = (String) this.inputState.getValue();
                this.onSubmit.invoke(value);
                // Clear the input once it has been submitted
                this.inputState.setValue("");
                return Unit.INSTANCE;
            }
        }
    }
}
