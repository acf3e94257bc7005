// Stand-in for the Aliyun IM SDK's ImCancelMuteAllReq (served by no registry); the program never unmutes, the tree only passes it on.
package com.aliyun.im.interaction;

public final class ImCancelMuteAllReq {
    public String groupId = "";
}
