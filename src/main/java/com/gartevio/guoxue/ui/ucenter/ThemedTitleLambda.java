/*
 * Calls SettingsScreenKt.SettingsItem each time d runs, with a stored DensityScale, title and
 * subtitle, two boolean switches and a click callback.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.p_2;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class ThemedTitleLambda implements p_2 {
    public final DensityScale theme;
    public final String title;
    public final String subtitle;
    public final boolean selected;
    public final boolean visible;
    public final a_2 onClick;
    public final int changedFlags;
    /**
     * defaultFlags is passed to SettingsItem as stored, never altered by g_2.G or by setting bit
     * 0.
     */
    public final int defaultFlags;

    public ThemedTitleLambda(DensityScale theme, String title, String subtitle, boolean selected, boolean visible, a_2 onClick, int changedFlags, int defaultFlags) {
        this.theme = theme;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.visible = visible;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).getClass();
        // Only changedFlags is transformed, so 0 becomes 1 before g_2.G. The second argument of d
        // must be non-null because getClass is called on it.
        int changed = g_2.G(this.changedFlags | 1);
        SettingsScreenKt.SettingsItem(this.theme, this.title, this.subtitle, this.selected, this.visible, this.onClick, composer, changed, this.defaultFlags);
        return s_2.a;
    }
}
