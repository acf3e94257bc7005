/*
 * Re-invokes LiveCalendarScreenKt.MonthGrid with the two stored indices, the ArrayList of items
 * and the select and cancel callbacks, using the composer from the first argument. The changed
 * value is the stored flags with bit 0 forced, passed through updateChangedFlags.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemCollectionAction implements Function2 {
    public final int startIndex;
    public final int endIndex;
    public final ArrayList items;
    public final Function0 onSelect;
    public final Function0 onCancel;
    public final int flags;

    public ItemCollectionAction(int startIndex, int endIndex, ArrayList items, Function0 onSelect,
            Function0 onCancel, int flags) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.items = items;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int forcedFlags = this.flags | 1;
        int changed = RecomposeScopeImplKt.updateChangedFlags(forcedFlags);
        // The indices are passed on unchecked, startIndex first and endIndex second. Swapping them
        // would silently feed MonthGrid the wrong bounds, because both are ints.
        int startIndex = this.startIndex;
        int endIndex = this.endIndex;
        LiveCalendarScreenKt.MonthGrid(startIndex, endIndex, this.items, this.onSelect, this.onCancel, composer, changed);
        return Unit.INSTANCE;
    }
}
