/*
 * Relays the result of a recent message query. On failure the error goes to the wrapped callback;
 * on success the result is cast to ImListRecentMessageRsp and handed on through
 * CallbackDispatcher.
 */
package app.im;

import dispatch.CallbackDispatcher;

import com.aliyun.im.interaction.ImListRecentMessageRsp;
import com.aliyun.im.interaction.ImSdkValueCallback;

public final class ListRecentCallback implements ImSdkValueCallback {

    public final ImSdkValueCallback callback;

    public ListRecentCallback(ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(com.aliyun.im.common.Error error) {
        CallbackDispatcher.notifyFailure(callback, error);
    }

    @Override
    public final void onSuccess(Object result) {
        ImListRecentMessageRsp response = (ImListRecentMessageRsp) result;
        CallbackDispatcher.notifySuccess(callback, response);
    }
}
