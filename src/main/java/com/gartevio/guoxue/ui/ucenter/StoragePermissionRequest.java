/*
 * Starts saving the certificate image, requesting storage permission first where the platform
 * needs it. Nothing happens while pendingFlag is true. On API levels below 29 without
 * WRITE_EXTERNAL_STORAGE, it sets permissionGranted to true, passes the permission name to
 * permissionHelper.k and captures nothing. Otherwise it captures the stored rectangle at once
 * through CertificateScreenKt.captureScreenshot.
 */
package com.gartevio.guoxue.ui.ucenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.data.CertDetail;
import com.gartevio.guoxue.shop.StateUpdateCallback;
import com.gartevio.guoxue.ui.paipan.MessageSink;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoragePermissionRequest implements Function0 {
    public final Context context;
    public final e.h_2 permissionHelper;
    public final MutableState pendingFlag;
    public final MutableState permissionGranted;
    public final Activity activity;
    public final CertDetail settings;
    public final j4.c_2 launcher;
    public final MutableState rectState;

    public StoragePermissionRequest(Context context, e.h_2 permissionHelper,
            MutableState pendingFlag, MutableState permissionGranted, Activity activity,
            CertDetail settings, j4.c_2 launcher, MutableState rectState) {
        this.context = context;
        this.permissionHelper = permissionHelper;
        this.pendingFlag = pendingFlag;
        this.permissionGranted = permissionGranted;
        this.activity = activity;
        this.settings = settings;
        this.launcher = launcher;
        this.rectState = rectState;
    }

    @Override
    public final Object invoke() {
        MutableState pendingFlag = this.pendingFlag;
        // While pendingFlag is true, a call returns without requesting or capturing.
        if (!((Boolean) pendingFlag.getValue()).booleanValue()) {
            // On API 29 and above, the && short-circuits, so checkSelfPermission is never called
            // and capture runs directly. On API 28, a nonzero result (0 means granted) sends the
            // call down the request path.
            int sdkInt = Build.VERSION.SDK_INT;
            Context context = this.context;
            // Below API 29 saving to the gallery needs the legacy write permission
            if (sdkInt < 29 && context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                // PermissionGranted is set to true before the permission name goes to
                // permissionHelper.k. This path starts no capture.
                this.permissionGranted.setValue(Boolean.TRUE);
                this.permissionHelper.k("android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                j4.c_2 launcher = this.launcher;
                Activity activity = this.activity;
                // A null activity or null bounds makes the call a no-op.
                if (activity != null) {
                    Rect rect = (Rect) this.rectState.getValue();
                    if (rect != null) {
                        CertDetail settings = this.settings;
                        // Unlike the handler's call, the update callback here wraps pendingFlag
                        // rather than a result state, with the same 15.
                        CertificateScreenKt.captureScreenshot(context, activity, rect,
                                settings.getCertNo(), launcher,
                                new StateUpdateCallback(15, pendingFlag),
                                new MessageSink(context, 1));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
