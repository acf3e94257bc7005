// Stand-in for the Aliyun IM SDK's callback relay (dispatch.CallbackDispatcher, missing from the tree): answers a caller's
// callback on the main looper; a null callback is skipped.
package dispatch;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CallbackDispatcher {
    public static void notifySuccess(ImSdkCallback callback) {
        if (callback != null) MainThreadDispatcher.post(callback::onSuccess);
    }

    public static void notifyFailure(ImSdkCallback callback, Error error) {
        if (callback != null) MainThreadDispatcher.post(() -> callback.onFailure(error));
    }

    public static void notifySuccess(ImSdkValueCallback callback, Object value) {
        if (callback != null) MainThreadDispatcher.post(() -> callback.onSuccess(value));
    }

    public static void notifyFailure(ImSdkValueCallback callback, Error error) {
        if (callback != null) MainThreadDispatcher.post(() -> callback.onFailure(error));
    }

    public static void notifyValueSuccess(ImSdkValueCallback callback, Object value) {
        notifySuccess(callback, value);
    }

    public static void notifyValueFailure(ImSdkValueCallback callback, Error error) {
        notifyFailure(callback, error);
    }
}
