/*
 * Captures the inputs of LpArchivePickerPageKt.ArchivePickerDialog, meaning a tree, a flag, an
 * index, a title and three callbacks, and replays that single call whenever d runs. There is no
 * branching, so every invocation draws the same dialog with the same values.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.ProjectTree;

public final class ModeDispatchLambda implements T3.p_2 {
    public final ProjectTree tree;
    public final boolean showTagRemoveButton;
    public final int index;
    public final String title;
    public final T3.l_2 onSelect;
    public final T3.p_2 onConfirm;
    public final T3.a_2 onDismiss;
    public final int changed;
    public final int defaults;

    public ModeDispatchLambda(ProjectTree tree, boolean showTagRemoveButton, int index, String title,
            T3.l_2 onSelect, T3.p_2 onConfirm, T3.a_2 onDismiss, int changed, int defaults) {
        this.tree = tree;
        this.showTagRemoveButton = showTagRemoveButton;
        this.index = index;
        this.title = title;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // Bit 1 is forced on in changed, while defaults passes through untouched.
        int flags = A3.g_2.G(changed | 1);
        // onSelect, onConfirm and onDismiss are forwarded as they are, and this class never calls
        // them itself.
        LpArchivePickerPageKt.ArchivePickerDialog(tree, showTagRemoveButton, index, title, onSelect, onConfirm,
                onDismiss, composer, flags, defaults);
        return G3.s_2.a;
    }
}
