/*
 * Applies the update picked by the construction-time index to the held state holder on each a()
 * call and returns G3.s_2.a. Cases 1 and 7 flip the current Boolean, and cases 14 and 21 delegate
 * to screen helpers.
 */
package com.gartevio.guoxue;

import O.o0_2;

import com.gartevio.guoxue.ui.discover.DiscoverScreen;
import com.gartevio.guoxue.ui.order.OrderScreen;
import com.gartevio.guoxue.ui.paipan.PaipanPanel;

/**
 * No-argument callback that writes into a state holder; {@code caseIndex}
 * selects which update is applied.
 */
public final class ToggleStateUpdater implements T3.a_2 {
    public final int caseIndex;
    public final o0_2 stateHolder;

    public ToggleStateUpdater(int caseIndex, o0_2 stateHolder) {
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
	case 1: {
		// Needs a non-null Boolean in the holder; a null value throws NullPointerException on
		// unboxing, and the same holds for case 7.
		Boolean current = (Boolean)sh.getValue();
		sh.setValue(!current);
		break;
	}
	case 2:
	case 3:
	case 12:
	case 16:
	case 18:
	case 25:
		sh.setValue(true);
		break;
	case 4:
	case 23:
		sh.setValue(null);
		break;
	case 5:
	case 8:
	case 9:
	case 10:
	case 11:
	case 13:
	case 15:
	case 17:
	case 19:
	case 26:
		sh.setValue(false);
		break;
	case 6:
	case 20:
		// This Integer 0 is not equal to the String "0" stored by case 27 and default.
		sh.setValue(0);
		break;
	case 7: {
		int stable = DiscoverScreen.stable;
		Boolean current = (Boolean)sh.getValue();
		sh.setValue(!current);
		break;
	}
	case 14:
		OrderScreen.setBooleanState(sh, true);
		break;
	case 21:
		PaipanPanel.setBooleanState(sh, false);
		break;
	case 22:
		sh.setValue("day");
		break;
	case 24:
		sh.setValue("hour");
		break;
	case 27:
		sh.setValue("0");
		break;
	case 28:
		sh.setValue("ld");
		break;
	// Indices outside 0 to 28 end up here.
	default:
		sh.setValue("0");
		break;
}
        return G3.s_2.a;
    }
}
