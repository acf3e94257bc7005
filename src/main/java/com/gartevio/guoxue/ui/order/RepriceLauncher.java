/*
 * Turns a selected index into a repricing request: invoke casts its argument to Integer, and when
 * the loading state holds false it records the index, sets loading to true and passes a new
 * RepriceCoroutine, carrying the item id, index, context, result state and loading state, to e_2.b
 * with the stored scope.
 */
package com.gartevio.guoxue.ui.order;

import G3.s_2;
import O.o0_2;
import T3.l_2;
import android.content.Context;
import e4.e_2;
import j4.c_2;

public final class RepriceLauncher implements l_2 {
    public final o0_2 $loading;
    public final c_2 $scope;
    public final o0_2 $selectedIndex;
    public final int $itemId;
    public final Context $context;
    public final o0_2 $result;

    public RepriceLauncher(c_2 scope, o0_2 loading, o0_2 selectedIndex, int itemId, Context context, o0_2 result) {
        this.$scope = scope;
        this.$loading = loading;
        this.$selectedIndex = selectedIndex;
        this.$itemId = itemId;
        this.$context = context;
        this.$result = result;
    }

    @Override
    public final Object invoke(Object arg) {
        // A null argument throws NullPointerException when unboxed on the next line; the boxed
        // index is what goes into the selected-index state.
        Integer index = (Integer) arg;
        int indexValue = index;
        // Ignore taps while a request is still running.
        if (!((Boolean) this.$loading.getValue())) {
            o0_2 selectedIndex = this.$selectedIndex;
            o0_2 loading = this.$loading;
            selectedIndex.setValue(index);
            // Loading is set to true before the coroutine is handed off, so a second invoke in the
            // meantime sees true and does nothing; RepriceCoroutine receives this same loading
            // holder.
            loading.setValue(Boolean.TRUE);
            e_2.b(this.$scope, null, null, new RepriceCoroutine(this.$itemId, indexValue, this.$context, this.$result, loading, null), 3);
        }
        return s_2.a;
    }
}
