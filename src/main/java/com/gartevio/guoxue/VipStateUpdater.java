/*
 * Each a() call writes the value picked by the construction-time index into the held state holder,
 * then returns G3.s_2.a. Case 7 stores the negation of AuthScreen.isAgreed for the holder, and
 * case 9 flips the Boolean it holds. Cases 22 and 23 go through the PaipanSettings and
 * PaipanDialog helpers.
 */
package com.gartevio.guoxue;

import O.o0_2;

import com.gartevio.guoxue.ui.auth.AuthScreen;
import com.gartevio.guoxue.ui.paipan.PaipanDialog;
import com.gartevio.guoxue.ui.paipan.PaipanSettings;

/**
 * No-argument callback that writes into a state holder; {@code caseIndex}
 * selects which update is applied.
 */
public final class VipStateUpdater implements T3.a_2 {
    public final int caseIndex;
    public final o0_2 stateHolder;

    public VipStateUpdater(int caseIndex, o0_2 stateHolder) {
        this.caseIndex = caseIndex;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object a() {
        switch (caseIndex) {
	case 0:
	case 1:
	case 2:
	case 4:
	case 5:
	case 8:
	case 12:
	case 16:
	case 24:
		stateHolder.setValue(true);
		break;
	case 3:
	case 10:
	case 11:
	case 13:
	case 20:
		stateHolder.setValue(false);
		break;
	case 6:
	case 14:
	case 15:
	case 17:
		stateHolder.setValue(null);
		break;
	case 7:
		stateHolder.setValue(!AuthScreen.isAgreed(stateHolder));
		break;
	case 9: {
		// A null or non-Boolean value makes this throw before the holder is written.
		Boolean current = (Boolean)stateHolder.getValue();
		stateHolder.setValue(!current);
		break;
	}
	case 18:
		stateHolder.setValue("hour");
		break;
	case 19:
		stateHolder.setValue("minute");
		break;
	case 21:
		stateHolder.setValue("men");
		break;
	case 22:
		PaipanSettings.setFlag(stateHolder, true);
		break;
	case 23:
		PaipanDialog.setFlag(stateHolder, false);
		break;
	case 25:
		stateHolder.setValue("pan");
		break;
	case 26:
		stateHolder.setValue("year");
		break;
	case 27:
		stateHolder.setValue("jian");
		break;
	case 28:
		stateHolder.setValue("lh");
		break;
	default:
		// Indices outside 0 to 28 store "year", the same value as case 26.
		stateHolder.setValue("year");
		break;
}
        return G3.s_2.a;
    }
}
