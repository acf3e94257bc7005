/*
 * Receives the result code of a PixelCopy request and packs it, with the two stored l_2 callbacks,
 * the Context, the Bitmap and the path, into a SaveCertToAlbum object. That object is passed with
 * the c_2 scope to e_2.b.
 */
package com.gartevio.guoxue.ui.ucenter;

import T3.l_2;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.PixelCopy;
import e4.e_2;
import j4.c_2;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final c_2 scope;
    public final l_2 onSuccess;
    public final l_2 onFailure;
    public final Context context;
    public final Bitmap bitmap;
    public final String path;

    public PixelCopyListener(c_2 scope, l_2 onSuccess, l_2 onFailure, Context context, Bitmap bitmap, String path) {
        this.scope = scope;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.context = context;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int copyResult) {
        l_2 onSuccess = this.onSuccess;
        l_2 onFailure = this.onFailure;
        Bitmap bitmap = this.bitmap;
        String path = this.path;
        Context context = this.context;
        // This method does not inspect copyResult, whether it is PixelCopy.SUCCESS or an error
        // code. It hands the code on together with both the success and the failure callbacks.
        SaveCertToAlbum continuation = new SaveCertToAlbum(copyResult, onSuccess, onFailure, context, bitmap, path, null);
        e_2.b(this.scope, null, null, continuation, 3);
    }
}
