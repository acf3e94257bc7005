/*
 * Captures all seventeen arguments of MessageCenterKt.MessageCenter and repeats that call each
 * time d runs. The arguments cover the list, its group settings, a loading switch and message,
 * options, a badge and several callbacks. The constructor only assigns references, so items and
 * options are the same ArrayList and List objects the caller passed.
 */
package com.gartevio.guoxue.ui.ucenter;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.a_2;
import T3.l_2;
import T3.p_2;
import com.gartevio.guoxue.data.CsSummaryData;

import java.util.ArrayList;
import java.util.List;

public final class FullListContentLambda implements p_2 {
    public final ArrayList items;
    public final String title;
    public final l_2 onSelect;
    public final boolean expanded;
    public final boolean selected;
    public final a_2 onClick;
    public final CsSummaryData config;
    public final a_2 onRetry;
    public final boolean loading;
    public final String message;
    public final a_2 onDismiss;
    public final List options;
    public final Integer badge;
    public final l_2 onChange;
    public final boolean enabled;
    public final boolean checked;
    public final a_2 onAction;
    /**
     * Two flag words are stored because MessageCenter takes two, and d derives one value from
     * each.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public FullListContentLambda(ArrayList items, String title, l_2 onSelect, boolean expanded, boolean selected, a_2 onClick, CsSummaryData config, a_2 onRetry, boolean loading, String message, a_2 onDismiss, List options, Integer badge, l_2 onChange, boolean enabled, boolean checked, a_2 onAction, int changedFlags, int changedFlags2) {
        this.items = items;
        this.title = title;
        this.onSelect = onSelect;
        this.expanded = expanded;
        this.selected = selected;
        this.onClick = onClick;
        this.config = config;
        this.onRetry = onRetry;
        this.loading = loading;
        this.message = message;
        this.onDismiss = onDismiss;
        this.options = options;
        this.badge = badge;
        this.onChange = onChange;
        this.enabled = enabled;
        this.checked = checked;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // T3.p_2
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        ((Integer) changedObj).getClass();
        // Only the first word gets bit 0 set: with changedFlags 0 and changedFlags2 0, g_2.G
        // receives 1 and then 0.
        int changed = g_2.G(this.changedFlags | 1);
        int changed2 = g_2.G(this.changedFlags2);
        // Reading the fields into locals first does not change what is passed, and the locals
        // follow the parameter order of MessageCenter.
        ArrayList items = this.items;
        String title = this.title;
        l_2 onSelect = this.onSelect;
        boolean expanded = this.expanded;
        boolean selected = this.selected;
        a_2 onClick = this.onClick;
        CsSummaryData config = this.config;
        a_2 onRetry = this.onRetry;
        boolean loading = this.loading;
        String message = this.message;
        a_2 onDismiss = this.onDismiss;
        List options = this.options;
        Integer badge = this.badge;
        l_2 onChange = this.onChange;
        boolean enabled = this.enabled;
        boolean checked = this.checked;
        a_2 onAction = this.onAction;
        // The composer and the two derived flag values come last, after the seventeen stored
        // arguments.
        MessageCenterKt.MessageCenter(items, title, onSelect, expanded, selected, onClick, config, onRetry, loading, message, onDismiss, options, badge, onChange, enabled, checked, onAction, composer, changed, changed2);
        return s_2.a;
    }
}
