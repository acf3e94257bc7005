// Stand-in for the Aliyun IM SDK's stream sender (served by no registry): the members the tree's ImStreamSenderWrapper forwards.
package com.aliyun.im.interaction.stream;

import com.aliyun.im.interaction.ImAttachment;
import java.util.ArrayList;

public interface ImStreamSender {
    void cancel();

    void cancel(byte code, String msg);

    String getStreamId();

    int sendByteData(byte[] b, int n, boolean eof);

    int sendByteDataWithAttachments(byte[] b, int n, ArrayList<ImAttachment> attachments, boolean eof);

    interface OnStreamListener {
    }
}
