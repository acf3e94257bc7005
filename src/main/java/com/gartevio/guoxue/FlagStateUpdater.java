/*
 * Performs one fixed update on a state holder each time a() runs, with the update picked by the
 * index given at construction. Most cases write a constant. Cases 4, 9 and 15 instead negate a
 * boolean taken from the holder, and case 6 hands the holder to ExamScreen.setFlag.
 */
package com.gartevio.guoxue;

import O.o0_2;

import com.gartevio.guoxue.ui.auth.AuthScreen;
import com.gartevio.guoxue.ui.discover.DiscoverPanel;
import com.gartevio.guoxue.ui.exam.ExamScreen;
import com.gartevio.guoxue.ui.paipan.PaipanChart;
import com.gartevio.guoxue.ui.paipan.PaipanPanel;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;

/**
 * No-argument callback that writes into a state holder; {@code caseIndex}
 * selects which update is applied.
 */
public final class FlagStateUpdater implements T3.a_2 {
    /**
     * Indices 0 to 27 select a listed case; any other value, including a negative one, falls to
     * default and stores true.
     */
    public final int caseIndex;
    public final o0_2 stateHolder;

    public FlagStateUpdater(int caseIndex, o0_2 stateHolder) {
        this.caseIndex = caseIndex;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object a() {
        o0_2 sh = this.stateHolder;
        switch (caseIndex) {
	case 0:
		sh.setValue(UiState.Default.INSTANCE);
		break;
	case 1:
	case 18:
	case 22:
		sh.setValue(null);
		break;
	case 2:
	case 8:
	case 12:
	case 14:
		sh.setValue(false);
		break;
	case 3:
	case 7:
		sh.setValue(null);
		break;
	case 4: {
		boolean agreed = AuthScreen.isAgreed(sh);
		sh.setValue(!agreed);
		break;
	}
	case 5: {
		int stable = DiscoverPanel.stable;
		sh.setValue("");
		break;
	}
	case 6:
		ExamScreen.setFlag(sh, false);
		break;
	// Requires a non-null Boolean in the holder: a null value throws NullPointerException on
	// unboxing and another type throws ClassCastException, and in both cases the holder is left
	// unchanged.
	case 9: {
		Boolean current = (Boolean)sh.getValue();
		sh.setValue(!current);
		break;
	}
	case 10:
	case 11:
	case 13:
	case 16:
		sh.setValue(true);
		break;
	case 15:
		sh.setValue(!PaipanScreen.isFlagSet(sh));
		break;
	case 17: {
		int stable = PaipanScreen.stable;
		sh.setValue(false);
		break;
	}
	case 19: {
		int stable = PaipanPanel.stable;
		sh.setValue(true);
		break;
	}
	case 20:
		sh.setValue("minute");
		break;
	case 21: {
		int stable = PaipanChart.stable;
		sh.setValue(false);
		break;
	}
	case 23:
		sh.setValue("liuyear");
		break;
	case 24:
		sh.setValue("month");
		break;
	case 25:
		sh.setValue("zuo");
		break;
	case 26:
		sh.setValue("lmi");
		break;
	case 27:
		sh.setValue("month");
		break;
	default:
		sh.setValue(true);
		break;
}
        // The same G3.s_2.a is returned for every case, so the result says nothing about which
        // branch ran.
        return G3.s_2.a;
    }
}
