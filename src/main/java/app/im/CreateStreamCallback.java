/*
 * Adapts the stream-creation result for the caller. Failures pass straight to the wrapped callback
 * through CallbackDispatcher, and a success result is cast to ImStreamSender and wrapped before it
 * is handed on.
 */
package app.im;

import dispatch.CallbackDispatcher;

import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImStreamSenderWrapper;
import com.aliyun.im.interaction.stream.ImStreamSender;

public final class CreateStreamCallback implements ImSdkValueCallback {

    public final ImSdkValueCallback callback;

    public CreateStreamCallback(ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(com.aliyun.im.common.Error error) {
        CallbackDispatcher.notifyFailure(callback, error);
    }

    @Override
    public final void onSuccess(Object result) {
        ImStreamSender sender = (ImStreamSender) result;
        // The caller receives this wrapper, not the raw sender.
        ImStreamSenderWrapper wrapper = new ImStreamSenderWrapper(sender);
        CallbackDispatcher.notifySuccess(callback, wrapper);
    }
}
