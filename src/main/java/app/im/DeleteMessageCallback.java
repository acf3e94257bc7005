/*
 * Relays the outcome of a message deletion to the wrapped callback through CallbackDispatcher,
 * with the error on failure and no value on success.
 */
package app.im;

import dispatch.CallbackDispatcher;

import com.aliyun.im.interaction.ImSdkCallback;

public final class DeleteMessageCallback implements ImSdkCallback {

    public final ImSdkCallback delegate;

    public DeleteMessageCallback(ImSdkCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFailure(com.aliyun.im.common.Error error) {
        CallbackDispatcher.notifyFailure(delegate, error);
    }

    @Override
    public final void onSuccess() {
        CallbackDispatcher.notifySuccess(delegate);
    }
}
