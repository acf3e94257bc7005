/*
 * Captures the arguments of CsChatSheetKt.ConsultantCard (a theme, a flag, a WecomGuideConfig and
 * two callbacks) and replays that call with the given composer each time d runs.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.data.WecomGuideConfig;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class JobContentLambda implements T3.p_2 {

    public final T3.a_2 onStart;
    public final int changed;
    public final DensityScale theme;
    public final boolean enabled;
    public final WecomGuideConfig job;
    public final T3.a_2 onEnd;

    public JobContentLambda(DensityScale densityScale, boolean z, WecomGuideConfig wecomGuideConfig, T3.a_2 function0, T3.a_2 function02, int i) {
        this.theme = densityScale;
        this.enabled = z;
        this.job = wecomGuideConfig;
        this.onStart = function0;
        this.onEnd = function02;
        this.changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // onStart is passed before onEnd, matching the constructor order of function0 then
        // function02; the flags go out with their low bit set, so 6 becomes 7.
        CsChatSheetKt.ConsultantCard(this.theme, this.enabled, this.job, this.onStart, this.onEnd, composer, A3.g_2.G(this.changed | 1));
        return G3.s_2.a;
    }
}
