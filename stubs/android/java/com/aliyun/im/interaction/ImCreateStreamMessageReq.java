// Stand-in for the Aliyun IM SDK's stream-creation request (served by no registry); the program sends no streams.
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamDataType;
import com.aliyun.im.interaction.stream.ImStreamReceiverType;
import com.aliyun.im.interaction.stream.ImStreamSender;

public final class ImCreateStreamMessageReq {
    public String receiverId = "";
    public ImStreamReceiverType receiverType = ImStreamReceiverType.USER;
    public ImStreamDataType dataType = ImStreamDataType.BYTES;
    public ImStreamSender.OnStreamListener listener;

    public String getReceiverId() {
        return receiverId;
    }

    public ImStreamReceiverType getReceiverType() {
        return receiverType;
    }

    public ImStreamDataType getDataType() {
        return dataType;
    }

    public ImStreamSender.OnStreamListener getListener() {
        return listener;
    }
}
