/*
 * Stores a name, sex flag, birth year, event text and an Integer click callback, and renders
 * PaipanComposables.PaipanPage with them whenever it is invoked with a Composer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaipanPageContent implements Function2 {

    public final String name;
    public final boolean isMale;
    public final String birthYear;
    public final String event;
    public final Function1 onClick;
    public final int changedBits;
    public final int changedBitsExtra;


    /**
     * The constructor begins with both bit values and the callback and ends with isMale, unlike
     * the field order, so callers must follow this parameter order.
     */
    public PaipanPageContent(int changedBits, int changedBitsExtra, Function1<? super Integer,Unit> onClick, String name, String birthYear, String event, boolean isMale) {
        this.name = name;
        this.isMale = isMale;
        this.birthYear = birthYear;
        this.event = event;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.changedBitsExtra = changedBitsExtra;
    }


    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        changed = ((Number)changed).intValue();
        String name2 = this.name;
        boolean male = this.isMale;
        String birthYear2 = this.birthYear;
        String event = this.event;
        Function1<? super Integer,Unit> onClick2 = this.onClick;
        // Only changedBits gets bit 0 set before A3.g_2.G, so 12 becomes 13; changedBitsExtra goes
        // through unchanged.
        int compositePosition1 = A3.g_2.G(changedBits | 1);
        int repeatMode1 = this.changedBitsExtra;
        // PaipanPage takes the two bit values first, then the composer and callback, then the
        // three strings, with the flag last.
        PaipanComposables.PaipanPage(compositePosition1, repeatMode1, composer, onClick2, name2, birthYear2, event, male);
        return Unit.INSTANCE;
    }
}
