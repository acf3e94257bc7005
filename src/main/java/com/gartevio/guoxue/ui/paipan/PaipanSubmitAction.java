/*
 * When AuthStorage reports a login, it settles the text, records a row and a computed index in two
 * O.l0_2 holders, marks loading, and passes a new LpTreeRefreshContinuation with scope to
 * e4.e_2.b. Without a login it only runs the navigation logout action and leaves every state
 * untouched.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.DaliurenApi;
import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class PaipanSubmitAction implements T3.a_2 {
    public final NavActions navigation;
    public final int row;
    public final int column;
    public final e4.C_2 scope;
    public final O.o0_2 text;
    public final O.o0_2 profile;
    public final O.o0_2 result;
    public final O.l0_2 updater;
    public final O.o0_2 flag;
    public final O.l0_2 updater2;
    public final O.l0_2 counter;
    public final O.o0_2 loading;
    public final boolean enabled;
    public final O.o0_2 stateA;
    public final O.o0_2 stateB;

    public PaipanSubmitAction(NavActions navigation, int row, int column, e4.C_2 scope, O.o0_2 text, O.o0_2 profile, O.o0_2 result, O.l0_2 updater, O.o0_2 flag, O.l0_2 updater2, O.l0_2 counter, O.o0_2 loading, boolean enabled, O.o0_2 stateA, O.o0_2 stateB) {
        this.navigation = navigation;
        this.row = row;
        this.column = column;
        this.scope = scope;
        this.text = text;
        this.profile = profile;
        this.result = result;
        this.updater = updater;
        this.flag = flag;
        this.updater2 = updater2;
        this.counter = counter;
        this.loading = loading;
        this.enabled = enabled;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public Object a() {
        if (AuthStorage.isLoggedIn()) {
            String currentText = (String) text.getValue();
            // An empty text falls back to the event stored in profile, while any other text, even
            // blanks only, is kept exactly as typed.
            String event = currentText.length() == 0 ? ((DaliurenApi.DlrInputValues) profile.getValue()).getEvent() : currentText;
            result.setValue(event);
            updater.k(row);
            // flag is cast to Integer and only tested for null. A non-null value takes the index
            // from updater2.d(), and a null one uses column.
            int computedIndex = ((Integer) flag.getValue()) != null ? updater2.d() : column;
            counter.k(computedIndex);
            DaliurenResultScreenKt.setBooleanState(loading, true);
            O.o0_2 firstState = stateA;
            O.o0_2 secondState = stateB;
            boolean enabled = this.enabled;
            // counter is passed as the holder itself, which by now contains computedIndex, along
            // with enabled and the two extra states.
            LpTreeRefreshContinuation coroutineBlock = new LpTreeRefreshContinuation(enabled, firstState, counter, secondState, null);
            e4.e_2.b(scope, null, null, coroutineBlock, 3);
        } else {
            navigation.getOnLogout().a();
        }
        return G3.s_2.a;
    }
}
