/*
 * Sets loadingState to TRUE, then copies one value out of each entry into a new list. It hands
 * that list, with the bitmap, scale, callback and two further states, to a SaveNoteSuspend that is
 * passed to e4.e_2.b on the stored scope. The list is filled before the hand-off, so the saved
 * work gets the values read when a was called, not entries added later.
 */
package com.gartevio.guoxue.ui.learn;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.ListIterator;

public final class LearnCollectBitmapsAction implements T3.a_2 {
    public final Y.q_2 entries;
    public final e4.C_2 scope;
    public final O.o0_2 loadingState;
    public final T3.p_2 callback;
    public final Bitmap bitmap;
    public final float scale;
    public final O.o0_2 stateG;
    public final O.o0_2 stateH;

    public LearnCollectBitmapsAction(Y.q_2 entries, e4.C_2 scope, O.o0_2 loadingState, T3.p_2 callback, Bitmap bitmap, float scale, O.o0_2 stateG, O.o0_2 stateH) {
        this.entries = entries;
        this.scope = scope;
        this.loadingState = loadingState;
        this.callback = callback;
        this.bitmap = bitmap;
        this.scale = scale;
        this.stateG = stateG;
        this.stateH = stateH;
    }

    @Override
    public final Object a() {
        // The loading flag is raised before the list is built and the work is handed off.
        loadingState.setValue(Boolean.TRUE);
        Y.q_2 entries = this.entries;
        // This only sets the initial capacity; the list starts empty and grows as entries are
        // read.
        int size = H3.o_2.Z(entries);
        ArrayList list = new ArrayList<>(size);
        ListIterator iterator = entries.listIterator();
        while (true) {
            // The iterator is cast to Y.x_2 on every pass, so an iterator of any other type throws
            // ClassCastException.
            Y.x_2 entryIterator = (Y.x_2) iterator;
            if (!entryIterator.hasNext()) {
                break;
            }
            list.add(((Y.q_2) entryIterator.next()).l().c);
        }
        O.o0_2 stateG = this.stateG;
        O.o0_2 stateH = this.stateH;
        T3.p_2 callback = this.callback;
        Bitmap bitmap = this.bitmap;
        float scale = this.scale;
        SaveNoteSuspend saveNote = new SaveNoteSuspend(callback, bitmap, list, scale, stateG, stateH, null);
        e4.e_2.b(this.scope, null, null, saveNote, 3);
        return G3.s_2.a;
    }
}
