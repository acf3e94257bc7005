package com.gartevio.guoxue.ui.paipan;

public final class DispatchContent implements T3.p_2 {

    public final s3.m_2 result;
    public final T3.a_2 content;
    public final int changedBits;
    /**
     * Taken as given from the caller: 0 selects DetailDialog, and every other value, negative ones
     * included, selects ResultDialog.
     */
    public final int kind;


    public DispatchContent(s3.m_2 result, T3.a_2 content, int changedBits, int kind) {
        this.kind = kind;
        this.result = result;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object o, Object o1) {
        int dialogKind = kind;
        O.k_2 composer = (O.k_2) o;
        switch (dialogKind) {
            case 0: {
                int changed = A3.g_2.G(changedBits | 1);
                PaipanScreens.DetailDialog(result, content, composer, changed);
                return G3.s_2.a;
            }
            default: {
                int changed = A3.g_2.G(changedBits | 1);
                QimenClassicScreensKt.ResultDialog(result, content, composer, changed);
                return G3.s_2.a;
            }
        }
    }
}
