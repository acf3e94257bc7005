/*
 * Re-invokes PaipanScreen.PaipanContent with a stored DivinationSchool and NavActions whenever d
 * is called with a composer. The phase given at construction selects a branch, but both branches
 * make the same call with the same arguments. As a result, the phase does not change what is
 * rendered.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.DivinationSchool;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class DataSaveAction implements T3.p_2 {
    public final int $phase;
    public final DivinationSchool $data;
    public final NavActions $navigator;
    /**
     * Source of the call's flags: the value is ORed with 1 and then passed through A3.g_2.G, so 2
     * becomes 3.
     */
    public final int $launchKitId;

    public DataSaveAction(DivinationSchool data, NavActions navigator, int launchKitId, int phase) {
        this.$phase = phase;
        this.$data = data;
        this.$navigator = navigator;
        this.$launchKitId = launchKitId;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        int phase = this.$phase;
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (phase) {
            case 0:
                {
                    int flags = A3.g_2.G(this.$launchKitId | 1);
                    PaipanScreen.PaipanContent(this.$data, this.$navigator, composer, flags);
                    return G3.s_2.a;
                }
            default:
                {
                    int flags = A3.g_2.G(this.$launchKitId | 1);
                    PaipanScreen.PaipanContent(this.$data, this.$navigator, composer, flags);
                    return G3.s_2.a;
                }
        }
    }
}
