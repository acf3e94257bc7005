/*
 * Changes the target flag based on kind. Kind 0 clears source to null and sets target to false,
 * and any other kind flips target only while source holds true. Both values are unboxed as
 * Boolean, so a null in either throws NullPointerException.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ToggleFlagAction2 implements T3.a_2 {
    public final int kind;
    public final O.o0_2 source;
    public final O.o0_2 target;

    public ToggleFlagAction2(O.o0_2 source, O.o0_2 target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                source.setValue(null);
                target.setValue(Boolean.FALSE);
                return G3.s_2.a;
            default:
                // A false source leaves target untouched. With source true and target false,
                // target becomes true, and a second run sets it back to false.
                if ((Boolean) source.getValue()) {
                    target.setValue(!(Boolean) target.getValue());
                }
                return G3.s_2.a;
        }
    }
}
