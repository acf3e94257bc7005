/*
 * Holds the title, subtitle, enabled flag, onClick and flag values of one
 * BaziCaseFilterDrawerKt.CollapsibleHeader call, which d repeats with the composer it receives.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ShowResultAction implements T3.p_2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final T3.a_2 onClick;
    public final int changed;
    public final int flags;

    public ShowResultAction(int changed, int flags, T3.a_2 onClick, String title, String subtitle,
                            boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composer, Object ignore) {
        // The stored changed value gains its lowest bit before A3.g_2.G, so 10 becomes 11. flags
        // is passed through unchanged.
        int changed = A3.g_2.G(this.changed | 1);
        BaziCaseFilterDrawerKt.CollapsibleHeader(
                changed, this.flags, (O.k_2) composer, this.onClick,
                this.title, this.subtitle, this.enabled
        );
        return G3.s_2.a;
    }
}
