/*
 * Adapts the SDK's completion of GroupManager.createGroup, handing the caller's callback and the
 * error or the response to dispatch.CallbackDispatcher.
 */
package app.im;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImCreateGroupRsp;
import com.aliyun.im.interaction.ImSdkValueCallback;

public final class CreateGroupCallback implements ImSdkValueCallback {
    public final ImSdkValueCallback callback;

    public CreateGroupCallback(ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Error error) {
        dispatch.CallbackDispatcher.notifyValueFailure(this.callback, error);
    }

    @Override
    public final void onSuccess(Object obj) {
        // A result of any other type throws ClassCastException here, so the caller's callback is
        // not notified.
        ImCreateGroupRsp rsp = (ImCreateGroupRsp) obj;
        dispatch.CallbackDispatcher.notifyValueSuccess(this.callback, rsp);
    }
}
