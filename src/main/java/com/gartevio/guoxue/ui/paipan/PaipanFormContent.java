/*
 * Bundles every argument of PaipanScreenKt3.PillarTable, including a BaziContent, an item list,
 * two flags, three strings and an Integer callback, and replays the call whenever it is invoked
 * with a Composer. Two change-bit values are stored because PillarTable takes both.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import com.gartevio.guoxue.data.BaziContent;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaipanFormContent implements Function2 {

    public final String title;
    public final BaziContent info;
    public final boolean enabled;
    public final List items;
    public final boolean expanded;
    public final String label;
    public final String hint;
    public final Function1 onChange;
    public final int changedBits;
    /**
     * The second bit value, passed to PillarTable exactly as stored, without the bit-0 adjustment
     * that changedBits gets.
     */
    public final int defaultChangedBits;


    public PaipanFormContent(String title, BaziContent info, boolean enabled, List items, boolean expanded, String label, String hint, Function1<? super Integer,Unit> onChange, int changedBits, int defaultChangedBits) {
        this.title = title;
        this.info = info;
        this.enabled = enabled;
        this.items = items;
        this.expanded = expanded;
        this.label = label;
        this.hint = hint;
        this.onChange = onChange;
        this.changedBits = changedBits;
        this.defaultChangedBits = defaultChangedBits;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        changed = ((Number)changed).intValue();
        String title = this.title;
        // Only changedBits is adjusted: bit 0 is set before A3.g_2.G, so 10 becomes 11.
        int third = A3.g_2.G(changedBits | 1);
        boolean enabled2 = this.enabled;
        BaziContent info2 = this.info;
        List items = this.items;
        boolean expanded = this.expanded;
        String label = this.label;
        String hint2 = this.hint;
        Function1<? super Integer,Unit> onChange2 = this.onChange;
        int defaultChangedBits = this.defaultChangedBits;
        // The eight data arguments keep the field order, and the composer and both bit values
        // follow them.
        PaipanScreenKt3.PillarTable(title, info2, enabled2, items, expanded, label, hint2, onChange2, composer, third, ((int)defaultChangedBits));
        return Unit.INSTANCE;
    }
}
