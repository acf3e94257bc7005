/*
 * Forwards each SoundPool load-complete callback to SoundManager.INSTANCE, passing on the sample
 * id and status and dropping the SoundPool reference.
 */
package com.gartevio.guoxue.data;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int i, int i2) {
        SoundManager.INSTANCE.onLoadComplete(i, i2);
    }
}
