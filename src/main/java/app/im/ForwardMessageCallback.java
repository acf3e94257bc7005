/*
 * Relays the result of forwarding a custom message. On failure the error goes to the wrapped
 * callback; on success the result is cast to ImForwardMessageRsp and passed on through
 * CallbackDispatcher.
 */
package app.im;

import dispatch.CallbackDispatcher;

import com.aliyun.im.interaction.ImForwardMessageRsp;
import com.aliyun.im.interaction.ImSdkValueCallback;

public final class ForwardMessageCallback implements ImSdkValueCallback {

    public final ImSdkValueCallback callback;

    public ForwardMessageCallback(ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(com.aliyun.im.common.Error error) {
        CallbackDispatcher.notifyFailure(callback, error);
    }

    @Override
    public final void onSuccess(Object result) {
        ImForwardMessageRsp result1 = (ImForwardMessageRsp) result;
        CallbackDispatcher.notifySuccess(callback, result1);
    }
}
