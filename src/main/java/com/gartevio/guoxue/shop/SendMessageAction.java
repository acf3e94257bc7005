/*
 * Click callback with two send paths, picked by constructor. The ShopRepository form (kind 0)
 * hands a ShopHomeScreenLoadCoroutine, built from the repository and the three states, to
 * e4.e_2.b. The MutableIntState form (kind 1) marks sending as true and collects the int value and
 * the content and title strings. It then passes them, with a ResetStateAction over the same
 * sending state, to scope.i. scope and chatClient are untyped fields whose real type depends on
 * kind.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.ui.player.ResetStateAction;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SendMessageAction implements Function0 {
    public final int kind;
    /**
     * Kind 0: a j4.c_2. Kind 1: a T3.r_2 whose i method is called.
     */
    public final Object scope;
    public final MutableState sending;
    /**
     * Kind 0: the ShopRepository. Kind 1: the MutableIntState whose int value is sent.
     */
    public final Object chatClient;
    public final MutableState contentState;
    public final MutableState titleState;

    public SendMessageAction(j4.c_2 scope, ShopRepository chatClient, MutableState sending, MutableState contentState, MutableState titleState) {
        this.kind = 0;
        this.scope = scope;
        this.chatClient = chatClient;
        this.sending = sending;
        this.contentState = contentState;
        this.titleState = titleState;
    }

    public SendMessageAction(MutableIntState chatClient, MutableState sending, MutableState contentState, MutableState titleState, T3.r_2 scope) {
        this.kind = 1;
        this.scope = scope;
        this.sending = sending;
        this.chatClient = chatClient;
        this.contentState = contentState;
        this.titleState = titleState;
    }

    @Override
    public final Object invoke() {
        final Object scope = this.scope;
        String initialIndex = null;
        final Object chatClient = this.chatClient;
        switch (this.kind) {
            case 0: {
                final j4.c_2 scope2 = (j4.c_2) scope;
                final MutableState sending = this.sending;
                final MutableState titleState = this.titleState;
                e4.e_2.b(scope2, null, null, new ShopHomeScreenLoadCoroutine((ShopRepository) chatClient, sending, this.contentState, titleState, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                final int initialIndex2 = MyQaScreenKt.initialIndex;
                final Boolean true1 = true;
                final MutableState sending2 = this.sending;
                // sending is set to true before the call to i, and the same state object is given
                // to ResetStateAction, which goes to i as its last argument.
                sending2.setValue(true1);
                final Integer value = ((MutableIntState) chatClient).getIntValue();
                final MutableState contentState2 = this.contentState;
                // Both strings pass through c4.o_2.y0 and are turned back into String before use.
                final String trim = c4.o_2.y0((String) contentState2.getValue()).toString();
                final MutableState titleState2 = this.titleState;
                final String string = c4.o_2.y0((String) titleState2.getValue()).toString();
                // A title that is empty after y0 is passed as null; any other title is passed in
                // its y0 form.
                if (string.length() > 0) {
                    initialIndex = string;
                }
                final ResetStateAction resetStateAction = new ResetStateAction(1, sending2);
                ((T3.r_2) scope).i(value, trim, initialIndex, resetStateAction);
                return Unit.INSTANCE;
            }
        }
    }
}
