package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziCaseFilter;
import com.gartevio.guoxue.data.LifeAspect;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UpdateRecordSetAction implements T3.a_2 {
    public final boolean append;
    public final Set selectedItems;
    public final String itemKey;
    public final LifeAspect category;
    public final O.o0_2 recordState;

    public UpdateRecordSetAction(boolean append, Set selectedItems, String itemKey, LifeAspect category, O.o0_2 recordState) {
        this.append = append;
        this.selectedItems = selectedItems;
        this.itemKey = itemKey;
        this.category = category;
        this.recordState = recordState;
    }

    @Override
    public final Object a() {
        LinkedHashSet updated;
        if (append) {
            updated = H3.D_2.J(selectedItems, itemKey);
        } else {
            updated = H3.D_2.L(selectedItems, itemKey);
        }

        O.o0_2 target = recordState;
        // Ordinals 0 to 3 are handled; any higher ordinal reaches the default branch and throws
        // G3.i_2 before recordState is written.
        int aspectIndex = category.ordinal();
        BaziCaseFilter newValue;
        // The last argument marks the fields that keep their current value
        switch (aspectIndex) {
            case 0:
                // 959, 895, 767 and 511 each equal 1023 with exactly one bit cleared, bits 6, 7, 8
                // and 9 in turn.
                newValue = BaziCaseFilter.copy$default((BaziCaseFilter) target.getValue(), null, null, null, null, null, updated, null, null, null, 959);
                break;
            case 1:
                newValue = BaziCaseFilter.copy$default((BaziCaseFilter) target.getValue(), null, null, null, null, null, null, updated, null, null, 895);
                break;
            case 2:
                newValue = BaziCaseFilter.copy$default((BaziCaseFilter) target.getValue(), null, null, null, null, null, null, null, updated, null, 767);
                break;
            case 3:
                newValue = BaziCaseFilter.copy$default((BaziCaseFilter) target.getValue(), null, null, null, null, null, null, null, null, updated, 511);
                break;
            default:
                throw new G3.i_2(0);
        }
        target.setValue(newValue);
        return G3.s_2.a;
    }
}
