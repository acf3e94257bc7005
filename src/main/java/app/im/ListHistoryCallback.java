/*
 * Relays the result of a history message query. On failure the error goes to the wrapped callback;
 * on success the result is cast to ImListHistoryMessageRsp and handed on through
 * CallbackDispatcher.
 */
package app.im;

import dispatch.CallbackDispatcher;

import com.aliyun.im.interaction.ImListHistoryMessageRsp;
import com.aliyun.im.interaction.ImSdkValueCallback;

public final class ListHistoryCallback implements ImSdkValueCallback {

    public final ImSdkValueCallback callback;

    public ListHistoryCallback(ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(com.aliyun.im.common.Error error) {
        CallbackDispatcher.notifyFailure(callback, error);
    }

    @Override
    public final void onSuccess(Object result) {
        ImListHistoryMessageRsp result1 = (ImListHistoryMessageRsp) result;
        CallbackDispatcher.notifySuccess(callback, result1);
    }
}
