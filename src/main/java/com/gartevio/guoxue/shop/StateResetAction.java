/*
 * One-shot setter for a single MutableState, with kind choosing the value written. Most kinds
 * write false or true. A few write a fixed tab, number or string, one toggles, and some go through
 * helper setters in other screen files. Each branch returns Unit, so the class can serve as many
 * small UI callbacks.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.ui.learn.LearnScreenKt;
import com.gartevio.guoxue.ui.learn.LearnTab2;
import com.gartevio.guoxue.ui.order.CouponScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanResultScreenKt;
import com.gartevio.guoxue.ui.paipan.QimenClassicScreensKt;
import com.gartevio.guoxue.ui.ucenter.ProfileScreens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int kind;
    /**
     * Its value type depends on kind: Boolean for most kinds, LearnTab2 for 4, Integer for 6 and
     * String for 17 and 19. The caller must pass a state holding that type.
     */
    public final MutableState state;

    /**
     * The parameters are (kind, state).
     */
    public StateResetAction(int type, MutableState state) {
        this.kind = type;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 1: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 2: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 3: {
                // Delegates to LearnScreenKt.setFlagValue with true rather than writing the state
                // directly.
                LearnScreenKt.setFlagValue(this.state, true);
                return Unit.INSTANCE;
            }
            case 4: {
                // Selects LearnTab2.NOTE whatever the current value is.
                final LearnTab2 mine = LearnTab2.NOTE;
                this.state.setValue(mine);
                return Unit.INSTANCE;
            }
            case 5: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 6: {
                final Integer n = 1;
                this.state.setValue(n);
                return Unit.INSTANCE;
            }
            case 7: {
                CouponScreenKt.setBooleanState(this.state, true);
                return Unit.INSTANCE;
            }
            case 8: {
                final MutableState state = this.state;
                // Toggles the current Boolean, so false becomes true and true becomes false. A
                // null value throws NullPointerException when unboxed.
                state.setValue(!(Boolean)state.getValue());
                return Unit.INSTANCE;
            }
            case 9: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 10: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 11: {
                final Boolean expandedAddressDropdown = false;
                this.state.setValue(expandedAddressDropdown);
                return Unit.INSTANCE;
            }
            case 12: {
                final Boolean true1 = true;
                this.state.setValue(true1);
                return Unit.INSTANCE;
            }
            case 13: {
                final Boolean expandedAddressDropdown2 = false;
                this.state.setValue(expandedAddressDropdown2);
                return Unit.INSTANCE;
            }
            case 14: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 15: {
                // Kinds 15 and 16 make the same call.
                PaipanResultScreenKt.setFlag(this.state, false);
                return Unit.INSTANCE;
            }
            case 16: {
                PaipanResultScreenKt.setFlag(this.state, false);
                return Unit.INSTANCE;
            }
            case 17: {
                // Kinds 17 and 19 write fixed strings, "qiju" here and "hour" below, so the state
                // must hold a String.
                this.state.setValue("qiju");
                return Unit.INSTANCE;
            }
            case 18: {
                QimenClassicScreensKt.setFlag(this.state, false);
                return Unit.INSTANCE;
            }
            case 19: {
                this.state.setValue("hour");
                return Unit.INSTANCE;
            }
            case 20: {
                this.state.setValue(true);
                return Unit.INSTANCE;
            }
            case 21: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 22: {
                final Boolean true2 = true;
                this.state.setValue(true2);
                return Unit.INSTANCE;
            }
            case 23: {
                ProfileScreens2.setFlagState(this.state, true);
                return Unit.INSTANCE;
            }
            // Kinds 24 and up, and negative kinds, reach this branch and write false through
            // ProfileScreens2.setToggleState.
            default: {
                ProfileScreens2.setToggleState(this.state, false);
                return Unit.INSTANCE;
            }
        }
    }
}
