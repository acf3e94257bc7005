/*
 * Connects a LiveChatClient when the observed lifecycle reaches ON_START and disconnects it on
 * ON_STOP, matching events by ordinal. A null client turns both events into no-ops, and every
 * other event is ignored. The ordinals 1 and 4 follow the declaration order of Lifecycle.Event, so
 * these cases depend on that enum order.
 */
package com.gartevio.guoxue.ui.live;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.gartevio.guoxue.data.LiveChatClient;

public final class PlayerLifecycleHandler implements LifecycleEventObserver {
    public final LiveChatClient $player;
    public final Context $context;

    public PlayerLifecycleHandler(LiveChatClient player, Context context) {
        this.$player = player;
        this.$context = context;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event.ordinal()) {
            // ON_START
            case 1:
                if (this.$player != null) {
                    // The context is passed on every start, so the client receives it again after
                    // each stop and start.
                    this.$player.connect(this.$context);
                    return;
                }
                return;
            // ON_STOP
            case 4:
                if (this.$player != null) {
                    this.$player.disconnect();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
