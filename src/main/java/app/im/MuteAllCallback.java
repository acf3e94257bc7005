/*
 * Adapts the SDK's completion of GroupManager.muteAll: on failure it passes the caller's callback
 * and the error to dispatch.CallbackDispatcher, and on success it passes just the callback.
 */
package app.im;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImSdkCallback;

public final class MuteAllCallback implements ImSdkCallback {
    public final ImSdkCallback callback;

    public MuteAllCallback(ImSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Error error) {
        dispatch.CallbackDispatcher.notifyFailure(this.callback, error);
    }

    @Override
    public final void onSuccess() {
        dispatch.CallbackDispatcher.notifySuccess(this.callback);
    }
}
