/*
 * Describes a change to a group: its id, new group meta text and an admin list, with one
 * force-update flag for the meta and another for the admins. The three-argument constructor leaves
 * both flags false, while the five-argument one sets them explicitly. The getters and toString
 * cover only groupId, groupMeta and admins, so the flags are read through their public fields.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public final class ImModifyGroupReq {
    
    public String groupId = "";

    public boolean forceUpdateGroupMeta = false;

    public String groupMeta = "";

    public boolean forceUpdateAdmins = false;

    /**
     * Starts as an empty list rather than null, but both constructors replace it with the caller's
     * reference, which may be null.
     */
    public ArrayList<String> admins = new ArrayList<String>();

    public ImModifyGroupReq() {
    }

    public ImModifyGroupReq(
            String groupId,
            String groupMeta,
            ArrayList<String> admins) {
        // Leaves forceUpdateGroupMeta and forceUpdateAdmins at their default of false.
        this.groupId = groupId;
        this.groupMeta = groupMeta;
        this.admins = admins;
    }

    public ImModifyGroupReq(
            String groupId,
            boolean forceUpdateGroupMeta,
            String groupMeta,
            boolean forceUpdateAdmins,
            ArrayList<String> admins) {
        this.groupId = groupId;
        this.forceUpdateGroupMeta = forceUpdateGroupMeta;
        this.groupMeta = groupMeta;
        this.forceUpdateAdmins = forceUpdateAdmins;
        this.admins = admins;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupMeta() {
        return groupMeta;
    }

    public ArrayList<String> getAdmins() {
        return admins;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("ImModifyGroupReq{")
                .append("groupId=")
                .append(groupId)
                .append(",")
                .append("groupMeta=")
                .append(groupMeta)
                .append(",")
                .append("admins=")
                .append(admins)
                .append("}")
                .toString();
    }
}
