/*
 * Relays the result of sending a group message. On failure the error goes to the wrapped callback;
 * on success the result is cast to ImSendMessageToGroupRsp and passed on through
 * CallbackDispatcher.
 */
package app.im;

import dispatch.CallbackDispatcher;

import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToGroupRsp;

public final class SendGroupCallback implements ImSdkValueCallback {

    public final ImSdkValueCallback callback;

    public SendGroupCallback(ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(com.aliyun.im.common.Error error) {
        CallbackDispatcher.notifyFailure(callback, error);
    }

    @Override
    public final void onSuccess(Object result) {
        ImSendMessageToGroupRsp response = (ImSendMessageToGroupRsp) result;
        CallbackDispatcher.notifySuccess(callback, response);
    }
}
