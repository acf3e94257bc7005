// Stand-in for the Aliyun IM SDK's native engine (libAliVCIM, reached through JNI by ImEngine.CppProxy; served by no
// registry): an in-process group bus. A client logs in with a token the app server issued, joins groups, and a message
// sent to a group reaches every message listener of every client in that group, the sender's own included. Sending
// after the token's expiry asks the SDK listeners for a new token (onTokenExpired) first.
package com.aliyun.im.interaction;

import android.content.Context;
import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.stream.ImStreamSender;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class LocalImEngine extends ImEngine {
    /** The app key the stub server signs chat tokens with (stubs.LiveApi); the IM service holds the same key. */
    static final String APP_KEY = "guoxue-live-im";
    /** Clients in each group, by group id. */
    private static final Map<String, List<Client>> groups = new HashMap<>();
    private static final AtomicLong seq = new AtomicLong();
    private Client client;

    @Override
    public int init(Context context, ImSdkConfig config) {
        if (client == null) client = new Client(config);
        return 0;
    }

    @Override
    public ImInterface getInterface() {
        return client;
    }

    @Override
    public boolean isInited() {
        return client != null;
    }

    @Override
    public int unInit() {
        if (client != null) client.destroy();
        client = null;
        return 0;
    }

    /**
     * Every group call except join and leave, and every message call except group send, fails at
     * once with this error through its callback, whereas the SDK's engine carries these calls out
     * against the IM service.
     */
    static Error unsupported() {
        return new Error(-2, "not supported by the in-process IM engine");
    }

    /** The server's token: sha256 over app id, app key, user id, nonce, expiry and role, in hex. */
    static String sign(String appId, String userId, String nonce, long timestamp, String role) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256")
                    .digest((appId + APP_KEY + userId + nonce + timestamp + role).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static final class Client extends ImInterface {
        final ImSdkConfig config;
        final List<ImSdkListener> sdkListeners = new CopyOnWriteArrayList<>();
        final List<ImMessageListener> messageListeners = new CopyOnWriteArrayList<>();
        final Messages messages = new Messages(this);
        final Groups groupManager = new Groups(this);
        ImUser user;
        ImAuth auth;

        Client(ImSdkConfig config) {
            this.config = config;
        }

        Error check(ImUser user, ImAuth auth) {
            String userId = user == null ? "" : user.userId;
            if (auth == null || userId.isEmpty() || auth.token.isEmpty()
                    || !auth.token.equals(sign(config.appId, userId, auth.nonce, auth.timestamp, auth.role))) {
                return new Error(401, "invalid token");
            }
            return auth.timestamp * 1000 < System.currentTimeMillis() ? new Error(402, "token expired") : null;
        }

        /** Asks the SDK listeners for a new token; one that checks out renews the session, else the client is signed out. */
        void renewToken() {
            for (ImSdkListener l : sdkListeners) {
                l.onTokenExpired(new ImTokenCallback() {
                    @Override
                    public void onSuccess(ImToken token) {
                        ImAuth next = token == null ? null : token.getAccessToken();
                        if (user != null && check(user, next) == null) auth = next;
                        else onError(new Error(401, "invalid token"));
                    }

                    @Override
                    public void onError(Error error) {
                        if (user == null) return;
                        logout(null);
                        for (ImSdkListener s : sdkListeners) s.onDisconnect(error == null ? -1 : error.code);
                    }
                });
            }
        }

        @Override
        public void addSdkListener(ImSdkListener listener) {
            sdkListeners.add(listener);
        }

        @Override
        public void removeSdkListener(ImSdkListener listener) {
            sdkListeners.remove(listener);
        }

        @Override
        public void destroy() {
            leaveAll();
            user = null;
            sdkListeners.clear();
            messageListeners.clear();
        }

        /** Accepts only a token the server signed for this app and user that has not expired. */
        @Override
        public void login(ImLoginReq req, ImSdkCallback callback) {
            // Login and its listener events run synchronously on the caller's thread here, with no
            // network connection made, so onConnecting, the check and onConnectSuccess or
            // onConnectFailed all happen before this call returns.
            for (ImSdkListener l : sdkListeners) l.onConnecting();
            Error error = check(req.user, req.userAuth);
            if (error != null) {
                for (ImSdkListener l : sdkListeners) l.onConnectFailed(error);
                if (callback != null) callback.onFailure(error);
                return;
            }
            user = req.user;
            auth = req.userAuth;
            for (ImSdkListener l : sdkListeners) l.onConnectSuccess();
            if (callback != null) callback.onSuccess();
        }

        @Override
        public void logout(ImSdkCallback callback) {
            leaveAll();
            user = null;
            if (callback != null) callback.onSuccess();
        }

        void leaveAll() {
            synchronized (groups) {
                for (List<Client> members : groups.values()) members.remove(this);
            }
        }

        @Override
        public boolean isLogin() {
            return user != null;
        }

        @Override
        public boolean isLogout() {
            return user == null;
        }

        @Override
        public String getCurrentUserId() {
            return user == null ? "" : user.userId;
        }

        /** App and network events change nothing on an in-process bus. */
        @Override
        public void notifyAppEvent(int eventType) {
        }

        @Override
        public ImMessageInterface getMessageManager() {
            return messages;
        }

        @Override
        public ImGroupInterface getGroupManager() {
            return groupManager;
        }

        @Override
        public ImAttachmentInterface getAttachManager() {
            // Each call returns a new attachment manager whose destroy does nothing, and nothing
            // can be uploaded through it, unlike the SDK's attachment manager.
            return new ImAttachmentInterface() {
                @Override
                public void destroy() {
                }
            };
        }
    }

    static final class Groups extends ImGroupInterface {
        final Client client;

        Groups(Client client) {
            this.client = client;
        }

        @Override
        public void joinGroup(ImJoinGroupReq req, ImSdkValueCallback<ImJoinGroupRsp> callback) {
            if (!client.isLogin() || req.groupId == null || req.groupId.isEmpty()) {
                if (callback != null) callback.onFailure(new Error(403, client.isLogin() ? "no group id" : "not logged in"));
                return;
            }
            synchronized (groups) {
                List<Client> members = groups.computeIfAbsent(req.groupId, k -> new ArrayList<>());
                if (!members.contains(client)) members.add(client);
            }
            ImGroupInfo info = new ImGroupInfo();
            info.groupId = req.groupId;
            if (callback != null) callback.onSuccess(new ImJoinGroupRsp(info));
        }

        @Override
        public void leaveGroup(ImLeaveGroupReq req, ImSdkCallback callback) {
            synchronized (groups) {
                List<Client> members = groups.get(req.groupId);
                if (members != null) members.remove(client);
            }
            if (callback != null) callback.onSuccess();
        }

        /** The bus raises no group events, so group listeners are not kept. */
        @Override
        public void addGroupListener(ImGroupListener listener) {
        }

        @Override
        public void removeGroupListener(ImGroupListener listener) {
        }

        @Override
        public void createGroup(ImCreateGroupReq req, ImSdkValueCallback<ImCreateGroupRsp> callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void closeGroup(ImCloseGroupReq req, ImSdkCallback callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void modifyGroup(ImModifyGroupReq req, ImSdkCallback callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void queryGroup(ImQueryGroupReq req, ImSdkValueCallback<ImQueryGroupRsp> callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void muteUser(ImMuteUserReq req, ImSdkCallback callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void cancelMuteUser(ImCancelMuteUserReq req, ImSdkCallback callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void muteAll(ImMuteAllReq req, ImSdkCallback callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void cancelMuteAll(ImCancelMuteAllReq req, ImSdkCallback callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void listMuteUsers(ImListMuteUsersReq req, ImSdkValueCallback<ImListMuteUsersRsp> callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void listRecentGroupUser(ImListRecentGroupUserReq req, ImSdkValueCallback<ImListRecentGroupUserRsp> callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void listGroupUser(ImListGroupUserReq req, ImSdkValueCallback<ImListGroupUserRsp> callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void destroy() {
        }
    }

    static final class Messages extends ImMessageInterface {
        final Client client;

        Messages(Client client) {
            this.client = client;
        }

        @Override
        public void addMessageListener(ImMessageListener listener) {
            client.messageListeners.add(listener);
        }

        @Override
        public void removeMessageListener(ImMessageListener listener) {
            client.messageListeners.remove(listener);
        }

        /** Delivers the message to every client in the group, this one included; the sender must have joined it. */
        @Override
        public void sendGroupMessage(ImSendMessageToGroupReq req, ImSdkValueCallback<ImSendMessageToGroupRsp> callback) {
            List<Client> members;
            synchronized (groups) {
                List<Client> in = groups.get(req.groupId);
                members = in == null || !in.contains(client) ? null : new ArrayList<>(in);
            }
            if (members == null || client.user == null) {
                if (callback != null) callback.onFailure(new Error(403, "not in group"));
                return;
            }
            if (client.check(client.user, client.auth) != null) {
                client.renewToken();
                if (callback != null) callback.onFailure(new Error(402, "token expired"));
                return;
            }
            long n = seq.incrementAndGet();
            ImMessage message = new ImMessage(req.groupId, "m" + n, req.type, client.user, req.data, n,
                    System.currentTimeMillis(), req.level, req.repeatCount, 0L);
            for (Client member : members) {
                // Delivery is synchronous on the sender's thread, so every member's listeners, the
                // sender's own included, run before the callback below. The SDK instead receives
                // group messages asynchronously over the network.
                for (ImMessageListener l : member.messageListeners) l.onRecvGroupMessage(message, req.groupId);
            }
            if (callback != null) callback.onSuccess(new ImSendMessageToGroupRsp(message.messageId));
        }

        @Override
        public void sendC2cMessage(ImSendMessageToUserReq req, ImSdkValueCallback<ImSendMessageToUserRsp> callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void forwardCustomMessage(String dstUserId, String messageId, ImSdkValueCallback<ImForwardMessageRsp> callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void deleteMessage(ImDeleteMessageReq req, ImSdkCallback callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void listRecentMessage(ImListRecentMessageReq req, ImSdkValueCallback<ImListRecentMessageRsp> callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void listMessage(ImListMessageReq req, ImSdkValueCallback<ImListMessageRsp> callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void listHistoryMessage(ImListHistoryMessageReq req, ImSdkValueCallback<ImListHistoryMessageRsp> callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void createStreamMessage(String toUserId, ImStreamSender.OnStreamListener listener, int messageType, int streamType, ImSdkValueCallback<ImStreamSender> callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void rejectStreamMessage(String messageId, int streamType, int resultCode, String message, ImSdkCallback callback) {
            if (callback != null) callback.onFailure(unsupported());
        }

        @Override
        public void destroy() {
        }
    }
}
