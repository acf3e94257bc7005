/*
 * Runs one update, selected by the construction-time index, whenever a() is called, then returns
 * G3.s_2.a. Most cases write a constant into the holder. Case 4 only reads the holder: it takes
 * the stored product's name and passes it, with a key built from the current shop id, to
 * CsNavigator.open.
 */
package com.gartevio.guoxue;

import D.n0_2;

import O.o0_2;

import com.gartevio.guoxue.shop.ShopManager;
import com.gartevio.guoxue.shop.ShopProduct;
import com.gartevio.guoxue.ui.cs.CsNavigator;
import com.gartevio.guoxue.ui.exam.ExamScreen;
import com.gartevio.guoxue.ui.order.OrderScreen;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;
import com.gartevio.guoxue.ui.paipan.PaipanSettings;

/**
 * No-argument callback that writes into a state holder; {@code caseIndex}
 * selects which update is applied.
 */
public final class ProductStateUpdater implements T3.a_2 {
    public final int caseIndex;
    public final o0_2 stateHolder;

    public ProductStateUpdater(int caseIndex, o0_2 stateHolder) {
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
		sh.setValue(false);
		break;
	case 2:
		sh.setValue(true);
		break;
	case 3:
	case 21:
		sh.setValue(null);
		break;
	case 4: {
		String key = n0_2.d(ShopManager.getCurrentId(), "product:");
		// The cast requires the holder to contain a ShopProduct or null; any other type throws
		// ClassCastException before CsNavigator.open is reached.
		ShopProduct product = (ShopProduct)sh.getValue();
		String name = null;
		if (product != null) {
			name = product.getName();
		}
		// A missing product and a null name both become "", so this call never passes null as the
		// name.
		CsNavigator.open(key, name != null ? name : "");
		break;
	}
	case 5:
	case 24:
		sh.setValue(true);
		break;
	case 6:
		ExamScreen.setFlag(sh, true);
		break;
	case 7:
	case 14:
	case 16:
	case 17:
	case 18:
		sh.setValue(false);
		break;
	case 8:
	case 9:
		sh.setValue(null);
		break;
	case 10:
	case 11:
		sh.setValue(false);
		break;
	case 12:
		OrderScreen.setBooleanState(sh, false);
		break;
	case 13:
		sh.setValue(true);
		break;
	case 15:
		// Stores the Integer 1, while case 28 and default store the String "1"; the two are not
		// equal under equals.
		sh.setValue(1);
		break;
	case 19: {
		int stable = PaipanScreen.stable;
		sh.setValue(true);
		break;
	}
	case 20: {
		int stable = PaipanScreen.stable;
		sh.setValue("");
		break;
	}
	case 22:
		sh.setValue("month");
		break;
	case 23:
		sh.setValue("day");
		break;
	case 25: {
		int stable = PaipanSettings.stable;
		sh.setValue(false);
		break;
	}
	case 26:
		sh.setValue(null);
		break;
	case 27:
		sh.setValue("minute");
		break;
	case 28:
		sh.setValue("1");
		break;
	default:
		sh.setValue("1");
		break;
}
        return G3.s_2.a;
    }
}
