/*
 * Adapts the SDK's completion of GroupManager.listMuteUsers, handing the caller's callback and the
 * error or the response to dispatch.CallbackDispatcher.
 */
package app.im;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImListMuteUsersRsp;
import com.aliyun.im.interaction.ImSdkValueCallback;

public final class ListMuteUsersCallback implements ImSdkValueCallback {
    public final ImSdkValueCallback callback;

    public ListMuteUsersCallback(ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Error error) {
        dispatch.CallbackDispatcher.notifyValueFailure(this.callback, error);
    }

    @Override
    public final void onSuccess(Object obj) {
        // A result that is not an ImListMuteUsersRsp throws ClassCastException here before any
        // dispatch.
        ImListMuteUsersRsp rsp = (ImListMuteUsersRsp) obj;
        dispatch.CallbackDispatcher.notifyValueSuccess(this.callback, rsp);
    }
}
