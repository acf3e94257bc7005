/*
 * Runs one of two actions, fixed by the constructor that built the object. The constructor taking
 * an e4.C_2 host sets variant 0, and a() forwards that host, four states, extra and handler to
 * AuthPanelsKt.submit. The constructor taking a Context sets variant 1, and a() saves through
 * CertificateScreenKt.saveToGallery unless busy already holds true. Below API 29, that path first
 * asks for the storage write permission if it is not granted. The fields host, extra and handler
 * hold different types per variant and are cast back in a().
 */
package com.gartevio.guoxue.ui.auth;

import O.o0_2;

import android.content.Context;
import android.os.Build;

import com.gartevio.guoxue.ui.ucenter.CertificateScreenKt;

public final class AuthPermissionAction implements T3.a_2 {
    public final int variant;
    public final Object host;
    public final Object extra;
    public final o0_2 busy;
    public final o0_2 requested;
    public final Object handler;
    public final o0_2 progress;
    public final o0_2 result;

    /**
     * Sets variant 1, where extra receives the permission name through k() and handler is the
     * j4.c_2 value passed on to saveToGallery.
     */
    public AuthPermissionAction(Context host, e.h_2 extra, o0_2 busy, o0_2 requested, j4.c_2 handler, o0_2 progress, o0_2 result) {
        this.variant = 1;
        this.host = host;
        this.extra = extra;
        this.busy = busy;
        this.requested = requested;
        this.handler = handler;
        this.progress = progress;
        this.result = result;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                AuthPanelsKt.submit((e4.C_2) this.host, this.busy, this.requested, this.progress, this.result, (o0_2) this.extra, (T3.a_2) this.handler);
                return G3.s_2.a;
            default:
                o0_2 busyState = this.busy;
                // A true busy value makes a() return without acting. The state must hold a
                // Boolean, because unboxing a null throws.
                if (!(Boolean) busyState.getValue()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    Context context = (Context) this.host;
                    // Before Android 10 saving to shared storage needs the storage write permission.
                    if (sdkInt < 29 && context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        // checkSelfPermission returns 0 only when the permission is granted, so
                        // any other result takes this path. Here requested is set to true before
                        // the request is issued, and no save happens on this call.
                        Boolean asked = Boolean.TRUE;
                        this.requested.setValue(asked);
                        ((e.h_2) this.extra).k("android.permission.WRITE_EXTERNAL_STORAGE");
                    } else {
                        j4.c_2 scope = (j4.c_2) this.handler;
                        // The same busy state that was checked above is handed to saveToGallery,
                        // together with the progress and result states.
                        CertificateScreenKt.saveToGallery(context, scope, this.progress, this.result, busyState);
                    }
                }
                return G3.s_2.a;
        }
    }

    /**
     * Sets variant 0. The argument order differs from the other constructor, and extra here is a
     * state that a() casts back to o0_2.
     */
    public AuthPermissionAction(e4.C_2 host, o0_2 busy, o0_2 requested, o0_2 progress, o0_2 result, o0_2 extra, T3.a_2 handler) {
        this.variant = 0;
        this.host = host;
        this.busy = busy;
        this.requested = requested;
        this.progress = progress;
        this.result = result;
        this.extra = extra;
        this.handler = handler;
    }
}
