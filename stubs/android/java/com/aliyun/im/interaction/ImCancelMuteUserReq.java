// Stand-in for the Aliyun IM SDK's ImCancelMuteUserReq (served by no registry); the program never unmutes, the tree only passes it on.
package com.aliyun.im.interaction;

public final class ImCancelMuteUserReq {
    public String groupId = "";
}
