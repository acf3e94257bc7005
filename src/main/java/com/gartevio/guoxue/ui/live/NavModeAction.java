/*
 * Reacts to a layout mode in one of two ways, chosen by kind. Kind 0 delegates to
 * LiveRoomContent2.updateLayoutMode with the mode and both flag holders. Any other kind sets one
 * flag to true: the portrait holder when the mode is SPLIT, the landscape holder for every other
 * mode. The non-zero branch never sets either flag back to false.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.ui.nav.LayoutMode;

public final class NavModeAction implements T3.a_2 {
    public final O.o0_2 $isLandscape$delegate;
    public final O.o0_2 $isPortrait$delegate;
    public final LayoutMode $mode;
    public final int kind;

    public NavModeAction(LayoutMode mode, O.o0_2 isPortrait$delegate, O.o0_2 isLandscape$delegate, int kind) {
        this.kind = kind;
        this.$mode = mode;
        this.$isPortrait$delegate = isPortrait$delegate;
        this.$isLandscape$delegate = isLandscape$delegate;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                LiveRoomContent2.updateLayoutMode(this.$mode, this.$isPortrait$delegate, this.$isLandscape$delegate);
                return G3.s_2.a;
            default:
                LayoutMode split = LayoutMode.SPLIT;
                if (this.$mode == split) {
                    this.$isPortrait$delegate.setValue((Boolean) true);
                } else {
                    this.$isLandscape$delegate.setValue((Boolean) true);
                }
                return G3.s_2.a;
        }
    }
}
