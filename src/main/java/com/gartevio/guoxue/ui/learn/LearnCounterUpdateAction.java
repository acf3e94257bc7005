/*
 * Applies one of two updates to shared state, picked by which constructor built the object. Case 0
 * clears valueState and passes counter.d() plus one to counter.k. Case 1 rebuilds the
 * BaziCaseFilter held in valueState through copy$default and picks the arguments by whether
 * counter.d() is zero.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.BaziCaseFilter;

import java.util.ArrayList;

public final class LearnCounterUpdateAction implements T3.a_2 {
    public final int caseIndex;
    public final O.l0_2 counter;
    public final O.o0_2 valueState;

    /**
     * Argument order selects the case: counter first gives case 1, and valueState first gives case
     * 0.
     */
    public LearnCounterUpdateAction(O.l0_2 counter, O.o0_2 valueState) {
        this.caseIndex = 1;
        this.counter = counter;
        this.valueState = valueState;
    }

    public LearnCounterUpdateAction(O.o0_2 valueState, O.l0_2 counter) {
        this.caseIndex = 0;
        this.valueState = valueState;
        this.counter = counter;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
            case 0: {
                // valueState is cleared before the counter is touched. Example: if counter.d()
                // returns 3, counter.k receives 4.
                valueState.setValue(null);
                O.l0_2 counter = this.counter;
                counter.k(counter.d() + 1);
                return G3.s_2.a;
            }
            default: {
                int count = this.counter.d();
                H3.x_2 empty = H3.x_2.a;
                O.o0_2 valueState = this.valueState;
                BaziCaseFilter filter;
                if (count == 0) {
                    BaziCaseFilter value = (BaziCaseFilter) valueState.getValue();
                    // eight empty slots
                    ArrayList list = new ArrayList<>(8);
                    for (int i = 0; i < 8; i++) {
                        list.add(null);
                    }
                    // With count 0 the arguments are null, empty, the eight-null list, null and
                    // empty, followed by four nulls. Any other count takes the other branch, which
                    // passes five nulls and then empty four times.
                    filter = BaziCaseFilter.copy$default(value, null, empty, list, null, empty, null, null, null, null, 992);
                } else {
                    BaziCaseFilter value = (BaziCaseFilter) valueState.getValue();
                    filter = BaziCaseFilter.copy$default(value, null, null, null, null, null, empty, empty, empty, empty, 63);
                }
                valueState.setValue(filter);
                return G3.s_2.a;
            }
        }
    }
}
