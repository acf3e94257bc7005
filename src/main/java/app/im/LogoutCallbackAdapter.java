/*
 * Adapts the engine's logout completion for ImSdkClient.logout, which builds it only when an
 * engine exists: the caller's callback, plus the error on failure, goes to
 * dispatch.CallbackDispatcher.
 */
package app.im;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImSdkCallback;

public final class LogoutCallbackAdapter implements ImSdkCallback {
    public final ImSdkCallback callback;

    public LogoutCallbackAdapter(ImSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Error error) {
        dispatch.CallbackDispatcher.notifyFailure(this.callback, error);
    }

    @Override
    public final void onSuccess() {
        dispatch.CallbackDispatcher.notifySuccess(this.callback);
    }
}
