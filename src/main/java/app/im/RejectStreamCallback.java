/*
 * Relays the outcome of rejecting a stream message to the wrapped callback through
 * CallbackDispatcher, passing the error on failure and no value on success.
 */
package app.im;

import dispatch.CallbackDispatcher;

import com.aliyun.im.interaction.ImSdkCallback;

public final class RejectStreamCallback implements ImSdkCallback {

    public final ImSdkCallback callback;

    public RejectStreamCallback(ImSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(com.aliyun.im.common.Error error) {
        CallbackDispatcher.notifyFailure(callback, error);
    }

    @Override
    public final void onSuccess() {
        CallbackDispatcher.notifySuccess(callback);
    }
}
