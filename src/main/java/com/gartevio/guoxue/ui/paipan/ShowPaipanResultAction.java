/*
 * Composable callback with two rendering modes chosen by the constructor: stage 0 draws
 * BaziHepanScreenKt.RelationTable from three strings, a string list and a flag, and stage 1 draws
 * FavScreenKt.FavCard from a DensityScale, a FavItem, a flag and two click callbacks. The Object
 * fields theme, data, onConfirm and onCancel hold different types in each stage and are cast back
 * in invoke.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import com.gartevio.guoxue.data.FavItem;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.FavScreenKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShowPaipanResultAction implements Function2 {

    public final int stage;
    public final Object theme;
    public final Object data;
    /**
     * Holds a String in stage 0 and a Function0 in stage 1.
     */
    public final Object onConfirm;
    /**
     * Holds a List of String in stage 0 and a Function0 in stage 1.
     */
    public final Object onCancel;
    public final int changedBits;
    public final boolean flag;


    public ShowPaipanResultAction(String theme, String data, String onConfirm, List<String> onCancel, boolean flag, int changedBits) {
        this.stage = 0;
        this.theme = theme;
        this.data = data;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.flag = flag;
        this.changedBits = changedBits;
    }


    public ShowPaipanResultAction(DensityScale theme, FavItem data, boolean flag, Function0<Unit> onConfirm, Function0<Unit> onCancel, int changedBits) {
        this.stage = 1;
        this.theme = theme;
        this.data = data;
        this.flag = flag;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        changed = ((Number)changed).intValue();
        switch (stage) {
            case 0: {
                // Both branches set bit 0 of changedBits before A3.g_2.G, so 14 becomes 15.
                int third = A3.g_2.G(changedBits | 1);
                BaziHepanScreenKt.RelationTable((String)theme, (String)data, (String)onConfirm, (List<String>) onCancel, flag, composer, third);
                return Unit.INSTANCE;
            }

            default: {
                boolean flag2 = flag;
                int third = A3.g_2.G(changedBits | 1);
                // The casts rely on stage matching the constructor, since the fields carry the
                // types that constructor accepted.
                FavScreenKt.FavCard((DensityScale)theme, (FavItem)data, flag2, (Function0<Unit>)onConfirm, (Function0<Unit>)onCancel, composer, third);
                return Unit.INSTANCE;
            }
        }
    }
}
