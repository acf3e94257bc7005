/*
 * Models one chat message: the group and message ids, an int type, the sender, a string payload, a
 * sequence number, a timestamp, a level, a repeat count and a message total. It appears inside the
 * list, history and recent message responses, and ImMessageListener receives it for incoming group
 * and c2c messages. Every field is public, every getter returns its field as is, and toString
 * prints all ten fields in declaration order.
 */
package com.aliyun.im.interaction;

public final class ImMessage {
    
    public String groupId = "";

    public String messageId = "";

    public int type = 0;

    /**
     * Starts null, so code that reads getSender must handle a message built without a sender.
     */
    public ImUser sender = null;

    public String data = "";

    public long seqnum = 0L;

    public long timestamp = 0L;

    public ImMessageLevel level = ImMessageLevel.NORMAL;

    /**
     * Defaults to 1, unlike the other numeric fields, which start at 0; the full constructor
     * overwrites it with any int.
     */
    public int repeatCount = 1;

    public long totalMsgs = 0L;

    public ImMessage() {
    }

    public ImMessage(
            String groupId,
            String messageId,
            int type,
            ImUser sender,
            String data,
            long seqnum,
            long timestamp,
            ImMessageLevel level,
            int repeatCount,
            long totalMsgs) {
        this.groupId = groupId;
        this.messageId = messageId;
        this.type = type;
        this.sender = sender;
        this.data = data;
        this.seqnum = seqnum;
        this.timestamp = timestamp;
        // A null level keeps the NORMAL default, so this constructor never stores null in level.
        if (level != null) { this.level = level; }
        this.repeatCount = repeatCount;
        this.totalMsgs = totalMsgs;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getType() {
        return type;
    }

    public ImUser getSender() {
        return sender;
    }

    public String getData() {
        return data;
    }

    public long getSeqnum() {
        return seqnum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ImMessageLevel getLevel() {
        return level;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public long getTotalMsgs() {
        return totalMsgs;
    }

    @Override
    public String toString() {
        // The sender is printed through its own toString, or as sender=null when it is absent.
        return new StringBuilder()
                .append("ImMessage{")
                .append("groupId=")
                .append(groupId)
                .append(",")
                .append("messageId=")
                .append(messageId)
                .append(",")
                .append("type=")
                .append(type)
                .append(",")
                .append("sender=")
                .append(sender)
                .append(",")
                .append("data=")
                .append(data)
                .append(",")
                .append("seqnum=")
                .append(seqnum)
                .append(",")
                .append("timestamp=")
                .append(timestamp)
                .append(",")
                .append("level=")
                .append(level)
                .append(",")
                .append("repeatCount=")
                .append(repeatCount)
                .append(",")
                .append("totalMsgs=")
                .append(totalMsgs)
                .append("}")
                .toString();
    }
}
