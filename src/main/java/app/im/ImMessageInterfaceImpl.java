/*
 * Implements the message interface by forwarding each request to the message manager of
 * imInterface and wrapping every user callback in a small adapter class that relays results
 * through CallbackDispatcher. Listeners are not registered directly. Each user listener is mapped
 * through listenerMap to a ListenerProxy, which the manager sees instead and which reposts each
 * event to the main thread. Both imInterface and listenerMap must be set before any method is
 * called, because neither is null-checked here.
 */
package app.im;

import dispatch.MainThreadDispatcher;

import com.aliyun.im.AliVCIMMessageInterface;
import com.aliyun.im.interaction.ImCreateStreamMessageReq;
import com.aliyun.im.interaction.ImDeleteMessageReq;
import com.aliyun.im.interaction.ImForwardMessageReq;
import com.aliyun.im.interaction.ImForwardMessageRsp;
import com.aliyun.im.interaction.ImInterface;
import com.aliyun.im.interaction.ImListHistoryMessageReq;
import com.aliyun.im.interaction.ImListHistoryMessageRsp;
import com.aliyun.im.interaction.ImListMessageReq;
import com.aliyun.im.interaction.ImListMessageRsp;
import com.aliyun.im.interaction.ImListRecentMessageReq;
import com.aliyun.im.interaction.ImListRecentMessageRsp;
import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImRejectStreamMessageReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToGroupReq;
import com.aliyun.im.interaction.ImSendMessageToGroupRsp;
import com.aliyun.im.interaction.ImSendMessageToUserReq;
import com.aliyun.im.interaction.ImSendMessageToUserRsp;
import com.aliyun.im.interaction.stream.ImStreamMessage;
import com.aliyun.im.interaction.stream.ImStreamSender;

public final class ImMessageInterfaceImpl implements AliVCIMMessageInterface {

    /**
     * Source of the message manager used by every request method.
     */
    public ImInterface imInterface;
    /**
     * Maps each user listener to its proxy, so adding the same listener twice reuses one proxy and
     * removal can find the proxy that was registered.
     */
    public LoadingCache<ImMessageListener, ListenerProxy> listenerMap;

    @Override
    public final void addMessageListener(ImMessageListener listener) {
        // A null listener is ignored, so no proxy is created for it.
        if (listener == null) return;
        // The cache builds the proxy through its loader on first use.
        ListenerProxy proxy = listenerMap.get(listener);
        imInterface.getMessageManager().addMessageListener(proxy);
    }

    @Override
    public final void createStreamMessage(ImCreateStreamMessageReq request, final ImSdkValueCallback<ImStreamSender> callback) {
        // The stream listener is taken from the request and passed on unchanged.
        ImStreamSender.OnStreamListener listener = request.getListener();
        // Receiver type and data type are passed as their int values.
        imInterface.getMessageManager().createStreamMessage(
                request.getReceiverId(),
                listener,
                request.getReceiverType().getValue(),
                request.getDataType().getValue(),
                new CreateStreamCallback(callback));
    }

    @Override
    public final void deleteMessage(ImDeleteMessageReq request, ImSdkCallback callback) {
        imInterface.getMessageManager().deleteMessage(request, new DeleteMessageCallback(callback));
    }

    @Override
    public final void forwardCustomMessage(ImForwardMessageReq request, ImSdkValueCallback<ImForwardMessageRsp> callback) {
        // Only the receiver id and data from the request are passed to the manager.
        imInterface.getMessageManager().forwardCustomMessage(request.getReceiverId(), request.getData(), new ForwardMessageCallback(callback));
    }

    @Override
    public final void listHistoryMessage(ImListHistoryMessageReq request, ImSdkValueCallback<ImListHistoryMessageRsp> callback) {
        imInterface.getMessageManager().listHistoryMessage(request, new ListHistoryCallback(callback));
    }

    @Override
    public final void listMessage(ImListMessageReq request, ImSdkValueCallback<ImListMessageRsp> callback) {
        imInterface.getMessageManager().listMessage(request, new ListMessageCallback(callback));
    }

    @Override
    public final void listRecentMessage(ImListRecentMessageReq request, ImSdkValueCallback<ImListRecentMessageRsp> callback) {
        imInterface.getMessageManager().listRecentMessage(request, new ListRecentCallback(callback));
    }

    @Override
    public final void rejectStreamMessage(ImRejectStreamMessageReq request, ImSdkCallback callback) {
        // The request is unpacked into the message id, the receiver type as an int, the reject
        // code and the reject message.
        imInterface.getMessageManager().rejectStreamMessage(request.getMessageId(), request.getReceiverType().getValue(), request.getRejectCode(), request.getRejectMsg(), new RejectStreamCallback(callback));
    }

    @Override
    public final void removeMessageListener(ImMessageListener listener) {
        if (listener == null) return;
        // Removing the entry from the cache first means a later add builds a new proxy. A listener
        // that was never added gives a null proxy, and nothing is removed from the manager.
        ListenerProxy proxy = listenerMap.cache.remove(listener);
        if (proxy == null) return;
        imInterface.getMessageManager().removeMessageListener(proxy);
    }

    @Override
    public final void sendC2cMessage(ImSendMessageToUserReq request, ImSdkValueCallback<ImSendMessageToUserRsp> callback) {
        imInterface.getMessageManager().sendC2cMessage(request, new SendC2cCallback(callback));
    }

    @Override
    public final void sendGroupMessage(ImSendMessageToGroupReq request, ImSdkValueCallback<ImSendMessageToGroupRsp> callback) {
        imInterface.getMessageManager().sendGroupMessage(request, new SendGroupCallback(callback));
    }

    /**
     * Stands between the manager and one user listener. Each event is posted to the main thread
     * via MainThreadDispatcher, and the delegate is checked both before posting and again when the
     * posted work runs, so events still pending when the delegate becomes null are dropped.
     */
    public final class ListenerProxy implements ImMessageListener {

        /**
         * While this is null, every event is dropped without posting.
         */
        public ImMessageListener delegate;

        @Override
        public final void onDeleteGroupMessage(String groupId, String messageId) {
            if (delegate != null) {
                MainThreadDispatcher.post(() -> { if (delegate != null) delegate.onDeleteGroupMessage(groupId, messageId); });
            }
        }

        @Override
        public final void onReceiveStreamMessage(ImStreamMessage message) {
            if (delegate != null) {
                MainThreadDispatcher.post(() -> { if (delegate != null) delegate.onReceiveStreamMessage(message); });
            }
        }

        @Override
        public final void onRecvC2cMessage(ImMessage message) {
            if (delegate != null) {
                MainThreadDispatcher.post(() -> { if (delegate != null) delegate.onRecvC2cMessage(message); });
            }
        }

        @Override
        public final void onRecvGroupMessage(ImMessage message, String groupId) {
            if (delegate != null) {
                // Group messages are posted as a GroupMessageTask rather than a lambda, and that
                // task makes the same second null check when it runs.
                MainThreadDispatcher.post(new GroupMessageTask(this, message, groupId));
            }
        }

        @Override
        public final void onStreamMessageEnd(String messageId, int status, int errorCode, String message) {
            if (delegate != null) {
                MainThreadDispatcher.post(() -> { if (delegate != null) delegate.onStreamMessageEnd(messageId, status, errorCode, message); });
            }
        }
    }
}
