/*
 * Writes the stored int, boxed as an Integer, into the given state when a runs.
 */
package com.gartevio.guoxue.ui.discover;

public final class DiscoverValueSetAction implements T3.a_2 {
    public final int id;
    public final int value;
    public final O.o0_2 state;

    public DiscoverValueSetAction(int value, O.o0_2 state, int id) {
        this.id = id;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object a() {
        // id 0 and every other id perform the same write, so the id passed in never changes the
        // outcome.
        switch (id) {
            case 0: {
                Integer value = this.value;
                this.state.setValue(value);
                return G3.s_2.a;
            }
            default: {
                Integer value = this.value;
                this.state.setValue(value);
                return G3.s_2.a;
            }
        }
    }
}
