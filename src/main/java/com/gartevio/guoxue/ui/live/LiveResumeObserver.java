/*
 * Watches a lifecycle and reacts only to ON_RESUME, using the $hasResumedOnce holder to tell the
 * first resume from later ones. The first resume sets that holder to true. Each later resume hands
 * a RoomObserverLoadCoroutine, built from the room id, room state, watermark state and
 * skip-first-resume holder, to e4.e_2.b on the stored scope. The holder has to start false, or the
 * very first resume also triggers a load.
 */
package com.gartevio.guoxue.ui.live;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LiveResumeObserver implements LifecycleEventObserver {
    public final j4.c_2 $scope;
    public final O.o0_2 $hasResumedOnce;
    public final int $roomId;
    public final O.o0_2 $roomState;
    public final O.o0_2 $watermarkState_new;
    public final O.o0_2 $skipFirstResume;

    public LiveResumeObserver(j4.c_2 scope, O.o0_2 mutableState, int roomId, O.o0_2 mutableState2, O.o0_2 mutableState3, O.o0_2 mutableState4) {
        this.$scope = scope;
        this.$hasResumedOnce = mutableState;
        this.$roomId = roomId;
        this.$roomState = mutableState2;
        this.$watermarkState_new = mutableState3;
        this.$skipFirstResume = mutableState4;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Only later resumes reload the room; the first one just marks it as seen.
            if ((Boolean) this.$hasResumedOnce.getValue()) {
                e4.e_2.b(this.$scope, null, null, new RoomObserverLoadCoroutine(this.$roomId, this.$roomState, this.$watermarkState_new, this.$skipFirstResume, null), 3);
                return;
            }
            // Reached only while the flag is false, so this branch sets it to true and starts no
            // load.
            O.o0_2 mutableState = this.$hasResumedOnce;
            Object objTRUE = Boolean.TRUE;
            mutableState.setValue((Boolean) objTRUE);
        }
    }
}
