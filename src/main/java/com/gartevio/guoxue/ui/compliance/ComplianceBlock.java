/*
 * Deferred call that carries only a flag value. Selector 0 calls PrivacyDialogsKt.SpacerBox and
 * any other selector calls PaipanComposables.HorizontalDivider, each with the flag's lowest bit
 * set and passed through g_2.G.
 */
package com.gartevio.guoxue.ui.compliance;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.p_2;

import com.gartevio.guoxue.ui.paipan.PaipanComposables;

public final class ComplianceBlock implements p_2 {
    public final int classId;
    public final int $$changed;

    /**
     * The first int is the flag and the second the selector, the same order
     * ComplianceAgreementBlock uses.
     */
    public ComplianceBlock(int i, int i2) {
        this.classId = i2;
        this.$$changed = i;
    }

    @Override // T3.p_2
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                k_2 c = (k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = g_2.G(this.$$changed | 1);
                PrivacyDialogsKt.SpacerBox(iUpdateChangedFlags, c);
                return s_2.a;
            default:
                k_2 composer = (k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = g_2.G(this.$$changed | 1);
                PaipanComposables.HorizontalDivider(iUpdateChangedFlags2, composer);
                return s_2.a;
        }
    }
}
