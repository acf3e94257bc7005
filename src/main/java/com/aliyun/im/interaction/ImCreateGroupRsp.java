/*
 * Result handed to the value callback of ImGroupInterface.createGroup: the group id plus a flag
 * that is true when that group already existed.
 */
package com.aliyun.im.interaction;

import androidx.annotation.NonNull;

/**
 * 群组创建响应
 * alreadyExist 群组是否已经存在
 * groupId 群组 id
 */
public final class ImCreateGroupRsp {
    
    /**
     * Defaults to alreadyExist false and an empty id.
     */
    public ImCreateGroupRsp() {
        this.alreadyExist = false;
        this.groupId = "";
    }
    
    public ImCreateGroupRsp(
            boolean alreadyExist,
            @NonNull String groupId) {
        this.alreadyExist = alreadyExist;
        this.groupId = groupId;
    }

    /**
     * 群组是否已经存在
     */
    public boolean alreadyExist;

    @NonNull
    /**
     * 群组 id
     */
    public String groupId;

    /**
     * Named getAlreadyExist rather than isAlreadyExist, so bean-style lookups must use this name.
     */
    public boolean getAlreadyExist() {
        return alreadyExist;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public String toString() {
        return "ImCreateGroupRsp{" +
                "alreadyExist=" + alreadyExist + "," + "groupId=" + groupId + "}";
    }

}
