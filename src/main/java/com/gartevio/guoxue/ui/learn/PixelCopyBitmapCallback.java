/*
 * Completion listener for PixelCopy that passes the captured bitmap to a callback on success and
 * null on any other result.
 */
package com.gartevio.guoxue.ui.learn;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

public final class PixelCopyBitmapCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Function1 callback;
    public final Bitmap bitmap;

    public PixelCopyBitmapCallback(Function1 callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        // 0 is PixelCopy.SUCCESS. Every other result code delivers null, so the callback must
        // handle a missing bitmap.
        Bitmap b = i == 0 ? this.bitmap : null;
        this.callback.invoke(b);
    }
}
