/*
 * Relays the result of sending a message to a user. On failure the error goes to the wrapped
 * callback; on success the result is cast to ImSendMessageToUserRsp and passed on through
 * CallbackDispatcher.
 */
package app.im;

import dispatch.CallbackDispatcher;

import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToUserRsp;

public final class SendC2cCallback implements ImSdkValueCallback {

    public final ImSdkValueCallback callback;

    public SendC2cCallback(ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(com.aliyun.im.common.Error error) {
        CallbackDispatcher.notifyFailure(callback, error);
    }

    @Override
    public final void onSuccess(Object result) {
        ImSendMessageToUserRsp response = (ImSendMessageToUserRsp) result;
        CallbackDispatcher.notifySuccess(callback, response);
    }
}
