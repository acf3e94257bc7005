/*
 * Holds the arguments for one MineTabScreenKt.MineSettingRow call and replays them each time d()
 * runs, after setting the low bit of the stored change value before A3.g_2.G. The constructor
 * takes its arguments in an order unlike both the field order and the call order, so callers must
 * follow its own signature.
 */
package com.gartevio.guoxue.ui.ucenter;

public final class ScopedCommentLambda implements T3.p_2 {
    public final String $title;
    public final String $subtitle;
    public final int $key;
    public final boolean $isFirst;
    public final T3.a_2 $inputs;
    public final int $$changed;

    public ScopedCommentLambda(int i, int i2, T3.a_2 function0, String str, String str2, boolean z) {
        this.$title = str;
        this.$subtitle = str2;
        this.$key = i;
        this.$isFirst = z;
        this.$inputs = function0;
        this.$$changed = i2;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        MineTabScreenKt.MineSettingRow(this.$key, A3.g_2.G(this.$$changed | 1), composer, this.$inputs, this.$title, this.$subtitle, this.$isFirst);
        return G3.s_2.a;
    }
}
