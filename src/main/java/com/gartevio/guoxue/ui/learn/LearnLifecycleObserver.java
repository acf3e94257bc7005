/*
 * Starts or stops a LiveChatClient as lifecycle events arrive. Method i switches on the event's
 * ordinal: one value starts the client with the stored context, another stops it, and all others
 * are ignored.
 */
package com.gartevio.guoxue.ui.learn;

import android.content.Context;

import com.gartevio.guoxue.data.LiveChatClient;

public final class LearnLifecycleObserver implements androidx.lifecycle.o_2 {
    public final LiveChatClient store;
    public final Context context;

    public LearnLifecycleObserver(LiveChatClient store, Context context) {
        this.store = store;
        this.context = context;
    }

    // starts the client on event 1 and stops it on event 4
    @Override
    public final void i(androidx.lifecycle.q_2 owner, androidx.lifecycle.j_2.a_2 event) {
        // Because the switch uses ordinal, the behaviour depends on the event enum's declaration
        // order rather than on named constants.
        switch (event.ordinal()) {
            case 1: {
                // Each ordinal-1 event calls start again; nothing here checks whether the client
                // is already running.
                this.store.start(this.context);
                break;
            }
            case 4: {
                this.store.stop();
                break;
            }
            default: {
                break;
            }
        }
    }
}
