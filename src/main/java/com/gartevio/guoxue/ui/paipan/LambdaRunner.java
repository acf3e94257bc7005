/*
 * Runs one of three index-based actions when a is called, selected by $p. Case 0 passes the index
 * to a T3.l_2 callback, and case 1 writes the index into an O.o0_2 state. Any other value toggles
 * the Boolean stored under index plus one in a Y.s_2. $tmp0 holds whichever target that case
 * expects.
 */
package com.gartevio.guoxue.ui.paipan;

public final class LambdaRunner implements T3.a_2 {
    public final int $p;
    public final Object $tmp0;
    public final int $index;

    /**
     * The target's type must match p, because each branch casts $tmp0 without checking it.
     */
    public LambdaRunner(int index, int p, Object target) {
        this.$p = p;
        this.$tmp0 = target;
        this.$index = index;
    }

    @Override
    public final Object a() {
        switch (this.$p) {
            case 0:
                {
                    Integer value = this.$index;
                    ((T3.l_2) this.$tmp0).invoke(value);
                    return G3.s_2.a;
                }
            case 1:
                {
                    Integer value = this.$index;
                    ((O.o0_2) this.$tmp0).setValue(value);
                    return G3.s_2.a;
                }
            default:
                {
                    // flips the flag stored under the next index
                    int nextIndex = this.$index + 1;
                    Integer key = nextIndex;
                    Integer lookupKey = nextIndex;
                    Y.s_2 stateMap = (Y.s_2) this.$tmp0;
                    Boolean current = (Boolean) stateMap.get(lookupKey);
                    // A missing or null entry counts as false. So the first run with index 2
                    // stores true under key 3, and the next run stores false.
                    stateMap.put(key, !(current != null ? current.booleanValue() : false));
                    return G3.s_2.a;
                }
        }
    }

    /**
     * Shortcut constructor that always selects case 1, so the index is written into the given
     * state.
     */
    public LambdaRunner(int index, O.o0_2 state) {
        this.$p = 1;
        this.$index = index;
        this.$tmp0 = state;
    }
}
