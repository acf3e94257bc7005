/*
 * Replays its captured values into ProfileScreens2.SettingsItem each time d() runs. The two
 * strings, the boolean, the long and the callback pass through in constructor order. The change
 * value gets its low bit set before A3.g_2.G, and the default mask is passed last unchanged. The
 * second d() argument is cast to Integer and otherwise ignored.
 */
package com.gartevio.guoxue.ui.ucenter;

public final class ScopedLoadLambda implements T3.p_2 {
    public final String $value;
    public final String $failure;
    public final boolean $loading;
    public final long $title;
    public final T3.a_2 $onRequire;
    public final int $$changed;
    public final int $$default;

    public ScopedLoadLambda(String str, String str2, boolean z, long j, T3.a_2 function0, int i, int i2) {
        this.$value = str;
        this.$failure = str2;
        this.$loading = z;
        this.$title = j;
        this.$onRequire = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        ProfileScreens2.SettingsItem(this.$value, this.$failure, this.$loading, this.$title, this.$onRequire, composer, A3.g_2.G(this.$$changed | 1), this.$$default);
        return G3.s_2.a;
    }
}
