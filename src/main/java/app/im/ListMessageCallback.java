/*
 * Relays the result of a message list query. On failure the error goes to the wrapped callback; on
 * success the result is cast to ImListMessageRsp and handed on through CallbackDispatcher.
 */
package app.im;

import dispatch.CallbackDispatcher;

import com.aliyun.im.interaction.ImListMessageRsp;
import com.aliyun.im.interaction.ImSdkValueCallback;

public final class ListMessageCallback implements ImSdkValueCallback {

    public final ImSdkValueCallback callback;

    public ListMessageCallback(ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(com.aliyun.im.common.Error error) {
        CallbackDispatcher.notifyFailure(callback, error);
    }

    @Override
    public final void onSuccess(Object result) {
        ImListMessageRsp result1 = (ImListMessageRsp) result;
        CallbackDispatcher.notifySuccess(callback, result1);
    }
}
