/*
 * Runs ShenshaRepository.setGroupOpen with the source's group name and the opposite of closed, so
 * closed true stores false and closed false stores true.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ApplyStringAction implements T3.a_2 {
    public final ShenshaGroups.ShenshaGroupSource source;
    public final boolean closed;

    public ApplyStringAction(ShenshaGroups.ShenshaGroupSource source, boolean closed) {
        this.source = source;
        this.closed = closed;
    }

    @Override
    public final Object a() {
        ShenshaRepository.setGroupOpen(this.source.getGroupName(), !this.closed);
        return G3.s_2.a;
    }
}
