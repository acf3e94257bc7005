package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for NavSwipeChevron. Size, flag, offset and the modifier are passed back unchanged;
 * only the flags are adapted, with the forced bit set.
 */
public final class ChevronIconContent implements Function2 {
    public final float size;
    public final boolean flag;
    public final float offset;
    public final Modifier holder;
    public final int flags;

    public ChevronIconContent(float f, boolean z, float f2, Modifier modifier, int i) {
        this.size = f;
        this.flag = z;
        this.offset = f2;
        this.holder = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        float f = this.offset;
        Modifier modifier = this.holder;
        NavChevronKt.NavSwipeChevron(this.size, this.flag, f, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
