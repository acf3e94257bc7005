/*
 * Each call of a() applies one update to the held state holder, chosen by the index fixed at
 * construction, and returns G3.s_2.a. The written values are not all one type: booleans, null,
 * strings such as "year" or "lm", a DataModel and UserCenterTab.COURSE. Whatever reads the holder
 * must therefore expect the type that its case index produces.
 */
package com.gartevio.guoxue;

import O.o0_2;

import com.gartevio.guoxue.data.DataModel;
import com.gartevio.guoxue.ui.learn.LearnFlags;
import com.gartevio.guoxue.ui.learn.LearnScreen;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;
import com.gartevio.guoxue.ui.paipan.PaipanState;
import com.gartevio.guoxue.ui.paipan.PaipanStore;
import com.gartevio.guoxue.ui.ucenter.UserCenterScreen;
import com.gartevio.guoxue.ui.ucenter.UserCenterTab;

/**
 * No-argument callback that writes into a state holder; {@code caseIndex}
 * selects which update is applied.
 */
public final class PageStateUpdater implements T3.a_2 {
    public final int caseIndex;
    public final o0_2 stateHolder;

    public PageStateUpdater(int caseIndex, o0_2 stateHolder) {
        this.caseIndex = caseIndex;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object a() {
        o0_2 sh = this.stateHolder;
        switch (caseIndex) {
            case 0: sh.setValue(true); break;
            case 1: sh.setValue(false); break;
            case 2: case 3: sh.setValue(null); break;
            // Boolean.FALSE equals an autoboxed false, so this case stores exactly what cases 1, 7
            // and 23 store.
            case 4: sh.setValue(Boolean.FALSE); break;
            case 5: LearnScreen.setFlagValue(sh, false); break;
            case 6: LearnFlags.setFlag(sh, false); break;
            case 7: sh.setValue(false); break;
            case 8: sh.setValue(!(PaipanState.isTrueFromState(sh))); break;
            case 9: sh.setValue(null); break;
            case 10: case 11: sh.setValue(Boolean.FALSE); break;
            case 12: case 13: case 16: sh.setValue(Boolean.TRUE); break;
            case 14:
                // refresh runs before the write; if it throws, the holder keeps its old value.
                PaipanStore.refresh();
                sh.setValue(Boolean.FALSE);
                break;
            case 15: {
                int stable = PaipanScreen.stable;
                sh.setValue(Boolean.FALSE);
                break;
            }
            case 17: sh.setValue("year"); break;
            case 18: sh.setValue(null); break;
            case 19: sh.setValue("month"); break;
            case 20: sh.setValue(true); break;
            case 21: sh.setValue("hour"); break;
            case 22: sh.setValue("0"); break;
            case 23: sh.setValue(false); break;
            case 24: sh.setValue("lm"); break;
            // A new DataModel(0) is built on every call, so repeated calls store distinct
            // instances rather than one shared object.
            case 25: sh.setValue(new DataModel(0)); break;
            case 26: UserCenterScreen.setDialogFlag(sh, false); break;
            case 27: UserCenterScreen.setEditingFlag(sh, true); break;
            // Any index outside 0 to 27 lands here.
            default: sh.setValue(UserCenterTab.COURSE); break;
        }
        return G3.s_2.a;
    }
}
