/*
 * Keeps the title, selection, width, height, enabled flag, onClick and flag values of one
 * SettingsTabsScreen.SettingItem call, which d repeats with the composer it receives.
 */
package com.gartevio.guoxue.ui.paipan;

public final class RenderChartAction implements T3.p_2 {
    public final String title;
    public final boolean selected;
    public final float width;
    public final float height;
    public final boolean enabled;
    public final T3.a_2 onClick;
    public final int changed;
    public final int flags;

    public RenderChartAction(String title, boolean selected, float width, float height,
                             boolean enabled, T3.a_2 onClick, int changed, int flags) {
        this.title = title;
        this.selected = selected;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composer, Object ignore) {
        // Only changed gets its lowest bit set before A3.g_2.G, so 4 becomes 5. flags is passed on
        // untouched.
        int changed = A3.g_2.G(this.changed | 1);
        SettingsTabsScreen.SettingItem(
                this.title, this.selected, this.width, this.height, this.enabled,
                this.onClick, (O.k_2) composer, changed, this.flags
        );
        return G3.s_2.a;
    }
}
