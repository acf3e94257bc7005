/*
 * When run, it stores value in valueState first and then the group's name in textState.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.DlrRecordGroup;

public final class PaipanValueUpdater implements T3.a_2 {
    public final int value;
    public final DlrRecordGroup source;
    public final O.o0_2 valueState;
    public final O.o0_2 textState;

    public PaipanValueUpdater(int value, DlrRecordGroup source, O.o0_2 valueState, O.o0_2 textState) {
        this.value = value;
        this.source = source;
        this.valueState = valueState;
        this.textState = textState;
    }

    @Override
    public Object a() {
        Integer num = value;
        valueState.setValue(num);
        String str = source.getName();
        // A null name is replaced by the empty text, so textState is always given a String.
        if (str == null) {
            str = "";
        }
        textState.setValue(str);
        return G3.s_2.a;
    }
}
