/*
 * Builds a filtered list from items and keyword each time it runs, and passes that list to
 * callback.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.ArrayList;
import java.util.List;

public final class FilterListCallback implements T3.a_2 {
    public final T3.l_2 callback;
    public final boolean descending;
    public final List items;
    public final String keyword;

    public FilterListCallback(T3.l_2 callback, boolean descending, List items, String keyword) {
        this.callback = callback;
        this.descending = descending;
        this.items = items;
        this.keyword = keyword;
    }

    @Override
    public Object a() {
        ArrayList filtered;
        // descending chooses which helper builds the list: H3.t_2.r0 when true and H3.t_2.t0 when
        // false. Both get the same items and keyword.
        if (descending) {
            filtered = H3.t_2.r0(items, keyword);
        } else {
            filtered = H3.t_2.t0(items, keyword);
        }
        callback.invoke(filtered);
        return G3.s_2.a;
    }
}
