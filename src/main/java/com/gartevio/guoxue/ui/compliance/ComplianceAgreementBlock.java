/*
 * Deferred call that passes two stored T3.a_2 callbacks to one of two screens. Selector 0 goes to
 * PrivacyDialogsKt.PrivacyPolicyContent and any other value to BuyScreenKt.SuccessScreen. The
 * selector, the callbacks and the flag value are fixed at construction and read again on each call
 * to d.
 */
package com.gartevio.guoxue.ui.compliance;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.p_2;

import com.gartevio.guoxue.ui.order.BuyScreenKt;

public final class ComplianceAgreementBlock implements p_2 {
    public final int $$changed;
    public final T3.a_2 $onBack;
    public final T3.a_2 $onNext;
    public final int classId;

    /**
     * Argument order differs from field order: the first int is the flag value and the second is
     * the selector.
     */
    public ComplianceAgreementBlock(int i, int i2, T3.a_2 function0, T3.a_2 function02) {
        this.classId = i2;
        this.$onBack = function0;
        this.$onNext = function02;
        this.$$changed = i;
    }

    @Override // T3.p_2
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                k_2 composer = (k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = g_2.G(this.$$changed | 1);
                T3.a_2 function0 = this.$onBack;
                T3.a_2 function02 = this.$onNext;
                PrivacyDialogsKt.PrivacyPolicyContent(function0, function02, composer, iUpdateChangedFlags);
                return s_2.a;
            default:
                k_2 composer2 = (k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = g_2.G(this.$$changed | 1);
                T3.a_2 function03 = this.$onBack;
                T3.a_2 function04 = this.$onNext;
                BuyScreenKt.SuccessScreen(function03, function04, composer2, iUpdateChangedFlags2);
                return s_2.a;
        }
    }
}
