package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziHepanSlot;

public final class FormContent implements T3.p_2 {

    public final BaziHepanSlot slot;
    public final BaziHepanSlot partner;
    public final String noteEdu;
    public final String noteJob;
    public final String noteMarriage;
    public final String noteWealth;
    public final T3.l_2 onEdu;
    public final T3.l_2 onJob;
    public final T3.l_2 onMarriage;
    public final T3.l_2 onWealth;
    public final int changedBits;


    public FormContent(BaziHepanSlot slot, BaziHepanSlot partner, String noteEdu, String noteJob,
                       String noteMarriage, String noteWealth, T3.l_2 onEdu, T3.l_2 onJob,
                       T3.l_2 onMarriage, T3.l_2 onWealth, int changedBits) {
        this.slot = slot;
        this.partner = partner;
        this.noteEdu = noteEdu;
        this.noteJob = noteJob;
        this.noteMarriage = noteMarriage;
        this.noteWealth = noteWealth;
        this.onEdu = onEdu;
        this.onJob = onJob;
        this.onMarriage = onMarriage;
        this.onWealth = onWealth;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // changedBits with bit 0 forced on goes through A3.g_2.G; 8 becomes 9.
        int changed = A3.g_2.G(changedBits | 1);
        BaziHepanScreenKt.HepanNoteScreen(slot, partner, noteEdu, noteJob, noteMarriage, noteWealth, onEdu, onJob, this.onMarriage, onWealth, composer, changed);
        return G3.s_2.a;
    }
}
