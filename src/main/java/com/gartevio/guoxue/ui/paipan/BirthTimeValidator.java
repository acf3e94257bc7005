/*
 * Runs when the user confirms a birth time. An empty time gets a short toast asking the user to
 * pick one first. Otherwise the stored form states are turned into birth parameters with
 * BaziQipanScreenKt.buildBirthParams. With no pending slot in SlotRegistry, those parameters open
 * a Route.BaziResult screen through the navigator's push. With a pending slot, they are handed to
 * SlotRegistry.setPicked and the navigator pops back.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.data.SlotRegistry;
import com.gartevio.guoxue.ui.nav.Route;
import com.gartevio.guoxue.ui.nav.isAgeMode;

public final class BirthTimeValidator implements T3.a_2 {
    public final String birthTime;
    public final Context context;
    public final isAgeMode navigator;
    public final O.o0_2 nameState;
    public final O.l0_2 dateSetter;
    public final O.o0_2 genderState;
    public final O.o0_2 firstOptionState;
    public final O.o0_2 secondOptionState;
    public final O.o0_2 thirdOptionState;
    public final O.o0_2 fourthOptionState;
    public final O.l0_2 indexSetter;

    public BirthTimeValidator(String birthTime, isAgeMode navigator, Context context, O.o0_2 nameState, O.l0_2 dateSetter, O.o0_2 genderState, O.o0_2 firstOptionState, O.o0_2 secondOptionState, O.o0_2 thirdOptionState, O.o0_2 fourthOptionState, O.l0_2 indexSetter) {
        this.birthTime = birthTime;
        this.navigator = navigator;
        this.context = context;
        this.nameState = nameState;
        this.dateSetter = dateSetter;
        this.genderState = genderState;
        this.firstOptionState = firstOptionState;
        this.secondOptionState = secondOptionState;
        this.thirdOptionState = thirdOptionState;
        this.fourthOptionState = fourthOptionState;
        this.indexSetter = indexSetter;
    }

    @Override
    public Object a() {
        String birthTime = this.birthTime;
        // Only the empty string gets the toast; a null birthTime would throw here on length().
        if (birthTime.length() == 0) {
            Toast.makeText(this.context, "请先选择出生时间", Toast.LENGTH_SHORT).show();
        } else {

            // The pending slot decides the branch: null leads to the result screen, non-null leads
            // to storing the parameters and popping.
            boolean slot = SlotRegistry.getPendingSlot() != null;
            isAgeMode navigator = this.navigator;
            O.o0_2 nameState = this.nameState;
            O.l0_2 dateSetter = this.dateSetter;
            O.o0_2 genderState = this.genderState;
            O.o0_2 firstOptionState = this.firstOptionState;
            O.o0_2 secondOptionState = this.secondOptionState;
            O.o0_2 thirdOptionState = this.thirdOptionState;
            O.o0_2 fourthOptionState = this.fourthOptionState;
            O.l0_2 indexSetter = this.indexSetter;
            if (!slot) {
                // The captured tab query is cleared before the push, and the new route carries the
                // parameters only in query-string form.
                TabQueryHolder.clearCapturedQuery();
                navigator.getPush().invoke(new Route.BaziResult(BaziQipanScreenKt.buildBirthParams(birthTime, nameState, dateSetter, genderState, firstOptionState, secondOptionState, thirdOptionState, fourthOptionState, indexSetter).toQueryString()));


            } else {
                // Here the parameters are stored as an object, not as a query string, and they are
                // stored before the pop.
                SlotRegistry.setPicked(BaziQipanScreenKt.buildBirthParams(birthTime, nameState, dateSetter, genderState, firstOptionState, secondOptionState, thirdOptionState, fourthOptionState, indexSetter));
                navigator.getPop().a();

            }
        }
        return G3.s_2.a;
    }
}
