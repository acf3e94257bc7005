/*
 * Describes a message to send to a group: target group, type code, content, flags for skipping
 * checks, priority level, repeat count and storage behavior. Storage is set either by the plain
 * noStorage flag or by an ImSendMessageOption. isCacheEnable and isStorageEnable decide which one
 * applies, and a non-null option wins. The two constructors with arguments match these two styles.
 */
package com.aliyun.im.interaction;

/**
 * 发送群消息。
 */
public final class ImSendMessageToGroupReq {
    /**
     * 群 ID。
     */
    public String groupId = "";

    /**
     * 消息类型。
     */
    public int type = 0;

    /**
     * 消息内容。
     */
    public String data = "";

    /**
     * 是否跳过禁言检查。
     */
    public boolean skipMuteCheck = false;

    /**
     * 是否跳过审核。
     */
    public boolean skipAudit = false;

    /**
     * 是否不存储。
     */
    public boolean noStorage = false;

    /**
     * 消息等级。
     */
    public ImMessageLevel level = ImMessageLevel.NORMAL;

    /**
     * 重复发送次数。
     */
    public int repeatCount = 1;

    /**
     * 消息选项配置；不为 null 时优先于 <code>noStorage</code>。
     */
    public ImSendMessageOption messageOption = null;

    public ImSendMessageToGroupReq() {
    }

    /**
     * Flag style: sets skipAudit and noStorage and leaves messageOption null, so the cache and
     * storage answers both come from noStorage.
     */
    public ImSendMessageToGroupReq(String groupId,
                                   int type,
                                   String data,
                                   boolean skipMuteCheck,
                                   boolean skipAudit,
                                   boolean noStorage,
                                   ImMessageLevel level,
                                   int repeatCount) {
        this.groupId = groupId;
        this.type = type;
        this.data = data;
        this.skipMuteCheck = skipMuteCheck;
        this.skipAudit = skipAudit;
        this.noStorage = noStorage;
        // A null level keeps the NORMAL default instead of storing null.
        if (level != null) {
            this.level = level;
        }
        this.repeatCount = repeatCount;
    }

    /**
     * Option style: skipAudit and noStorage are not parameters here and stay false, so if
     * messageOption is passed as null, both query methods fall back to noStorage and report true.
     */
    public ImSendMessageToGroupReq(String groupId,
                                   int type,
                                   String data,
                                   boolean skipMuteCheck,
                                   ImMessageLevel level,
                                   int repeatCount,
                                   ImSendMessageOption messageOption) {
        this.groupId = groupId;
        this.type = type;
        this.data = data;
        this.skipMuteCheck = skipMuteCheck;
        if (level != null) {
            this.level = level;
        }
        this.repeatCount = repeatCount;
        this.messageOption = messageOption;
    }

    public String getData() {
        return this.data;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public ImMessageLevel getLevel() {
        return this.level;
    }

    public boolean getNoStorage() {
        return this.noStorage;
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public boolean getSkipAudit() {
        return this.skipAudit;
    }

    public boolean getSkipMuteCheck() {
        return this.skipMuteCheck;
    }

    public int getType() {
        return this.type;
    }

    /**
     * With no option, one flag drives both answers: noStorage false makes caching and storage
     * true, and noStorage true makes both false. With an option, the option's own isCacheEnable
     * answer is used and noStorage is ignored.
     */
    public boolean isCacheEnable() {
        if (null != messageOption) {
            return messageOption.isCacheEnable();
        }
        return !this.noStorage;
    }

    /**
     * Resolves the same way as isCacheEnable but asks the option about storage, so the two answers
     * can differ only when an option is set.
     */
    public boolean isStorageEnable() {
        if (null != messageOption) {
            return messageOption.isStorageEnable();
        }
        return !this.noStorage;
    }

    @Override
    public String toString() {
        return "ImSendMessageToGroupReq{" +
                "groupId=" + groupId + "," +
                "type=" + type + "," +
                "data=" + data + "," +
                "skipMuteCheck=" + skipMuteCheck + "," +
                "skipAudit=" + skipAudit + "," +
                "noStorage=" + noStorage + "," +
                "level=" + level + "," +
                "repeatCount=" + repeatCount +
                "}";
    }
}
