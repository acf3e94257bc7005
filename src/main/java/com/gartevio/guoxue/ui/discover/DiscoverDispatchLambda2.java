/*
 * Captures one string, flags and a kind, and when d is called sends the string to one of three
 * label renderers chosen by kind: 0 and 1 each pick their own, and any other value picks
 * CenteredText.
 */
package com.gartevio.guoxue.ui.discover;

public final class DiscoverDispatchLambda2 implements T3.p_2 {
    public final int kind;
    public final String text;
    public final int flags;

    public DiscoverDispatchLambda2(String text, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerObject, Object changedObject) {
        int kind = this.kind;
        O.k_2 composer = (O.k_2) composerObject;
        ((Integer) changedObject).intValue();
        switch (kind) {
            case 0:
            // Each branch sets bit 0 of flags before calling A3.g_2.G, so flags 2 is passed on as
            // 3.
            int changed = A3.g_2.G(this.flags | 1);
            CourseDetailScreens.renderTagLabel(this.text, composer, changed);
            return G3.s_2.a;
        case 1:
            int changed2 = A3.g_2.G(this.flags | 1);
            com.gartevio.guoxue.ui.paipan.PaipanSectionLabelKt.SectionLabel(this.text, composer, changed2);
            return G3.s_2.a;
        default:
            int changed3 = A3.g_2.G(this.flags | 1);
            com.gartevio.guoxue.ui.paipan.PaipanCenteredTextKt.CenteredText(this.text, composer, changed3);
            return G3.s_2.a;
        }
    }
}
