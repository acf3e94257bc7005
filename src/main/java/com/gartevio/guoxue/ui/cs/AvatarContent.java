/*
 * Captures a DensityScale, a CsMessage, a float and an int, and each call to d replays
 * CsChatSheetKt.ConsultantBadge with them and the given composer.
 */
package com.gartevio.guoxue.ui.cs;

import com.gartevio.guoxue.data.CsMessage;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class AvatarContent implements T3.p_2 {

    public final float size;
    public final int changed;
    public final DensityScale theme;
    public final CsMessage avatar;

    public AvatarContent(DensityScale densityScale, CsMessage csMessage, float f, int i) {
        this.theme = densityScale;
        this.avatar = csMessage;
        this.size = f;
        this.changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // changed | 1 sets the low bit, so 2 reaches A3.g_2.G as 3; the second argument to d is
        // unboxed and otherwise unused.
        CsChatSheetKt.ConsultantBadge(this.theme, this.avatar, this.size, composer, A3.g_2.G(this.changed | 1));
        return G3.s_2.a;
    }
}
