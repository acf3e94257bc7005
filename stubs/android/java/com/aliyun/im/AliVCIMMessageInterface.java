// Stand-in for the Aliyun IM SDK's app-facing message interface (served by no registry); the tree's app.im.ImMessageInterfaceImpl implements it.
package com.aliyun.im;

import com.aliyun.im.interaction.*;
import com.aliyun.im.interaction.stream.ImStreamSender;

public interface AliVCIMMessageInterface {
    void addMessageListener(ImMessageListener listener);

    void removeMessageListener(ImMessageListener listener);

    void sendGroupMessage(ImSendMessageToGroupReq request, ImSdkValueCallback<ImSendMessageToGroupRsp> callback);

    void sendC2cMessage(ImSendMessageToUserReq request, ImSdkValueCallback<ImSendMessageToUserRsp> callback);

    void forwardCustomMessage(ImForwardMessageReq request, ImSdkValueCallback<ImForwardMessageRsp> callback);

    void deleteMessage(ImDeleteMessageReq request, ImSdkCallback callback);

    void listRecentMessage(ImListRecentMessageReq request, ImSdkValueCallback<ImListRecentMessageRsp> callback);

    void listMessage(ImListMessageReq request, ImSdkValueCallback<ImListMessageRsp> callback);

    void listHistoryMessage(ImListHistoryMessageReq request, ImSdkValueCallback<ImListHistoryMessageRsp> callback);

    void createStreamMessage(ImCreateStreamMessageReq request, ImSdkValueCallback<ImStreamSender> callback);

    void rejectStreamMessage(ImRejectStreamMessageReq request, ImSdkCallback callback);
}
