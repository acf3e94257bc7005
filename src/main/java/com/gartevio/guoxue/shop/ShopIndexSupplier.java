package com.gartevio.guoxue.shop;

import H3.t_2;
import T3.a_2;
import w.C_2;
import w.j_2;

/* Supplies either the index of the first entry of the source's state or the state itself. */
public final class ShopIndexSupplier implements a_2 {
    public final int caseIndex;
    public final C_2 source;

    public ShopIndexSupplier(C_2 source, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = source;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
        case 0:
            j_2 firstItem = t_2.q0(this.source.j().j());
            // A null first item falls back to 0, so an empty source reads as the first position.
            if (firstItem != null) {
                return firstItem.getIndex();
            }
            return 0;
        default:
            // The default case returns the state object itself, not an index.
            return this.source.j();
        }
    }
}
