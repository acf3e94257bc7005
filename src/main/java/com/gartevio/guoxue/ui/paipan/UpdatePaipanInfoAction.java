/*
 * Selection action that records a row index in shared state, builds a display string from a date,
 * the current name state and a stored name, and passes a copy of the birth value carrying that
 * string to onUpdate.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.data.BaziFantuiItem;
import com.gartevio.guoxue.data.NameFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UpdatePaipanInfoAction implements Function0 {

    public final int index;
    public final Function1 onUpdate;
    public final BaziBirthValue info;
    public final BaziFantuiItem settings;
    public final String name;
    public final MutableState indexState;
    public final MutableState nameState;


    public UpdatePaipanInfoAction(int index, Function1<? super BaziBirthValue,Unit> onUpdate, BaziBirthValue info, BaziFantuiItem settings, String name, MutableState indexState, MutableState nameState) {
        this.index = index;
        this.onUpdate = onUpdate;
        this.info = info;
        this.settings = settings;
        this.name = name;
        this.indexState = indexState;
        this.nameState = nameState;
    }

    @Override
    public final Object invoke() {
        Integer indexValue = this.index;
        // indexState is written before onUpdate runs, so the callback already sees the new index.
        this.indexState.setValue(indexValue);
        String value = settings.getDateDate();
        // nameState is read at click time, not at construction time, so later edits to the name
        // are picked up.
        Object value_1 = nameState.getValue();
        BaziBirthValue bbv = this.info;
        // NameFormatter.format receives the date from settings, the current name state cast to
        // String, and the stored name, in that order.
        String s = NameFormatter.format(value, ((String)value_1), this.name);
        // The result of BaziBirthValue.copy, carrying s, is what onUpdate receives.
        bbv = BaziBirthValue.copy(bbv, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, null, s, false, 24575);
        Function1<? super BaziBirthValue,Unit> onUpdate = this.onUpdate;
        onUpdate.invoke(bbv);
        return Unit.INSTANCE;
    }
}
