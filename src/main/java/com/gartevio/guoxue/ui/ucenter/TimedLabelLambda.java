/*
 * Repeats a call to AccountSettingsScreen.SettingsRow each time d runs, with a name, a
 * description, an enabled switch, two long values and a click callback. Apart from the derived
 * flags, only the composer comes from outside the object.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.p_2;

public final class TimedLabelLambda implements p_2 {
    public final String name;
    public final String description;
    public final boolean enabled;
    public final long startMillis;
    public final long endMillis;
    public final a_2 onClick;
    public final int changedFlags;
    /**
     * defaultFlags reaches SettingsRow unchanged as the last argument.
     */
    public final int defaultFlags;

    public TimedLabelLambda(String name, String description, boolean enabled, long startMillis, long endMillis, a_2 onClick, int changedFlags, int defaultFlags) {
        this.name = name;
        this.description = description;
        this.enabled = enabled;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).getClass();
        // changedFlags gets bit 0 set before g_2.G, so 4 becomes 5. A null second argument to d
        // throws through getClass.
        int changed = g_2.G(this.changedFlags | 1);
        AccountSettingsScreen.SettingsRow(this.name, this.description, this.enabled, this.startMillis, this.endMillis, this.onClick, composer, changed, this.defaultFlags);
        return s_2.a;
    }
}
