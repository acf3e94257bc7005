/*
 * Reorders seven stored values into one OrderConfirmScreenKt.showLabelValueRow call each time d()
 * is invoked. It casts the first argument to O.k_2 and only type-checks the second as an Integer.
 */
package com.gartevio.guoxue.shop;

public final class ShopDialogInvoker implements T3.p_2 {
    public final String $label;
    public final boolean $mono;
    public final int $voucherType;
    public final float barScale;
    public final int errorMessage;
    public final String param;
    public final long uniqueId;

    public ShopDialogInvoker(float barScale, int errorMessage, int voucherType, long uniqueId, String label, String param, boolean mono) {
        this.$label = label;
        this.param = param;
        this.uniqueId = uniqueId;
        this.barScale = barScale;
        this.$mono = mono;
        this.errorMessage = errorMessage;
        this.$voucherType = voucherType;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // barScale goes first, then errorMessage ORed with 1 through A3.g_2.G (for example 4
        // becomes 5), then $voucherType and uniqueId, then the composer, and finally label, param
        // and mono.
        OrderConfirmScreenKt.showLabelValueRow(this.barScale, A3.g_2.G(this.errorMessage | 1), this.$voucherType, this.uniqueId, composer, this.$label, this.param, this.$mono);
        return G3.s_2.a;
    }
}
