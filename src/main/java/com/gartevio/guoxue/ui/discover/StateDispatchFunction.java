/*
 * Holds the arguments for MingshiVlogPlayerKt.ActionButton and passes them on each time d() runs,
 * with the first d() argument as O.k_2.
 */
package com.gartevio.guoxue.ui.discover;

public final class StateDispatchFunction implements T3.p_2 {
    public final int $iconRes;
    public final String $message;
    public final boolean $wrapColumn;
    public final T3.a_2 $onPause;
    public final int _flags;
    public final int _flagss;

    public StateDispatchFunction(int iconRes, String str, boolean z, T3.a_2 onPause, int i, int i2) {
        this.$iconRes = iconRes;
        this.$message = str;
        this.$wrapColumn = z;
        this.$onPause = onPause;
        this._flags = i;
        this._flagss = i2;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Only _flags gets its low bit set and goes through A3.g_2.G, so with _flags 0, G receives
        // 1; _flagss reaches ActionButton unchanged as the last argument.
        int changed = A3.g_2.G(this._flags | 1);
        MingshiVlogPlayerKt.ActionButton(this.$iconRes, this.$message, this.$wrapColumn, this.$onPause, (O.k_2) obj, changed, this._flagss);
        return G3.s_2.a;
    }
}
