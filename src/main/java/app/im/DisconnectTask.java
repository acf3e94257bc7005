/*
 * A Runnable posted by ImSdkClient.SdkListenerAdapter.onDisconnect. When it runs, it reads the
 * adapter's current listener and, if that listener is non-null, passes it the disconnect code
 * captured at posting.
 */
package app.im;

import com.aliyun.im.interaction.ImSdkListener;

public final class DisconnectTask implements Runnable {
    public final int code;
    public final ImSdkClient.SdkListenerAdapter adapter;

    public DisconnectTask(ImSdkClient.SdkListenerAdapter adapter, int code) {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public final void run() {
        ImSdkListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onDisconnect(this.code);
        }
    }
}
