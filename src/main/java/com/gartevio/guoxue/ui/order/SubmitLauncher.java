/*
 * Guards a submit action with a submitting flag: a() does nothing while the flag holds true,
 * otherwise sets it to true and passes a new SubmitCoroutine, built from the item id, context,
 * selected channel and coupon states, message state and the same submitting holder, to e_2.b with
 * the stored scope.
 */
package com.gartevio.guoxue.ui.order;

import G3.s_2;
import O.o0_2;
import T3.a_2;
import android.content.Context;
import e4.e_2;
import j4.c_2;

public final class SubmitLauncher implements a_2 {
    public final o0_2 $message;
    public final c_2 $scope;
    public final o0_2 $submitting;
    public final int $itemId;
    public final Context $context;
    public final o0_2 $selectedChannel;
    public final o0_2 $selectedCoupon;

    /**
     * The constructor takes the item id first and the scope last, unlike the field order; the
     * selected channel and coupon stay state holders, so SubmitCoroutine receives the holders
     * rather than their current values.
     */
    public SubmitLauncher(int itemId, o0_2 submitting, o0_2 selectedChannel, o0_2 selectedCoupon, o0_2 message, Context context, c_2 scope) {
        this.$scope = scope;
        this.$submitting = submitting;
        this.$itemId = itemId;
        this.$context = context;
        this.$selectedChannel = selectedChannel;
        this.$selectedCoupon = selectedCoupon;
        this.$message = message;
    }

    @Override
    public final Object a() {
        o0_2 submitting = this.$submitting;
        // Ignore taps while a submission is still running.
        if (!((Boolean) submitting.getValue())) {
            submitting.setValue(Boolean.TRUE);
            e_2.b(this.$scope, null, null, new SubmitCoroutine(this.$itemId, this.$context, this.$selectedChannel, this.$selectedCoupon, this.$message, submitting, null), 3);
        }
        return s_2.a;
    }
}
