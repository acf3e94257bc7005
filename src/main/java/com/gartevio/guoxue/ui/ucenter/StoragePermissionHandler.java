/*
 * Handles the Boolean result of a storage permission request for the certificate image. A result
 * counts only while pendingFlag is true, and the flag is cleared first. On grant it captures the
 * stored rectangle through CertificateScreenKt.captureScreenshot, using the certificate number and
 * reporting through a callback on resultState and a MessageSink. On denial it shows a short toast.
 */
package com.gartevio.guoxue.ui.ucenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.data.CertDetail;
import com.gartevio.guoxue.shop.StateUpdateCallback;
import com.gartevio.guoxue.ui.paipan.MessageSink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StoragePermissionHandler implements Function1 {
    public final Context context;
    public final MutableState pendingFlag;
    public final Activity activity;
    public final CertDetail settings;
    public final j4.c_2 launcher;
    public final MutableState rectState;
    public final MutableState resultState;

    public StoragePermissionHandler(Context context, MutableState pendingFlag, Activity activity,
            CertDetail settings, j4.c_2 launcher, MutableState rectState,
            MutableState resultState) {
        this.context = context;
        this.pendingFlag = pendingFlag;
        this.activity = activity;
        this.settings = settings;
        this.launcher = launcher;
        this.rectState = rectState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object grantedArg) {
        // The argument must be a Boolean, or the cast throws ClassCastException.
        boolean granted = ((Boolean) grantedArg).booleanValue();
        MutableState pendingFlag = this.pendingFlag;
        // Only react to a permission result that this screen asked for
        if (((Boolean) pendingFlag.getValue()).booleanValue()) {
            // Clearing the flag before any work means a second result for the same request does
            // nothing, whichever branch the first one took.
            pendingFlag.setValue(Boolean.FALSE);
            Context context = this.context;
            if (granted) {
                j4.c_2 launcher = this.launcher;
                Activity activity = this.activity;
                // With no activity or no recorded bounds, the grant is consumed silently: the flag
                // is already cleared and nothing is captured.
                if (activity != null) {
                    Rect rect = (Rect) this.rectState.getValue();
                    if (rect != null) {
                        CertDetail settings = this.settings;
                        // The update callback is built from 15 and resultState, and messages go to
                        // a MessageSink for this context.
                        CertificateScreenKt.captureScreenshot(context, activity, rect,
                                settings.getCertNo(), launcher,
                                new StateUpdateCallback(15, this.resultState),
                                new MessageSink(context, 1));
                    }
                }
            } else {
                // A duration of 0 is Toast.LENGTH_SHORT, and the text is a fixed message.
                Toast.makeText(context, "\u9700\u8981\u5b58\u50a8\u6743\u9650\u624d\u80fd\u4fdd\u5b58\u5230\u76f8\u518c", 0).show();
            }
        }
        return Unit.INSTANCE;
    }
}
