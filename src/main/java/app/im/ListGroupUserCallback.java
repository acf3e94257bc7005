/*
 * Adapts the SDK's completion of GroupManager.listGroupUser, handing the caller's callback and the
 * error or the response to dispatch.CallbackDispatcher.
 */
package app.im;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImListGroupUserRsp;
import com.aliyun.im.interaction.ImSdkValueCallback;

public final class ListGroupUserCallback implements ImSdkValueCallback {
    public final ImSdkValueCallback callback;

    public ListGroupUserCallback(ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Error error) {
        dispatch.CallbackDispatcher.notifyValueFailure(this.callback, error);
    }

    @Override
    public final void onSuccess(Object obj) {
        // A result that is not an ImListGroupUserRsp throws ClassCastException here before any
        // dispatch.
        ImListGroupUserRsp rsp = (ImListGroupUserRsp) obj;
        dispatch.CallbackDispatcher.notifyValueSuccess(this.callback, rsp);
    }
}
