/*
 * Holds the parameters of a message list query for one group: a message type, a page token, a sort
 * order, a page size and a time window. Its fields, defaults and constructor match
 * ImListHistoryMessageReq field for field, and ImListMessageRsp carries the matching nextPageToken
 * and hasMore. All fields are public and mutable, so a caller can also fill them one by one after
 * the no-argument constructor.
 */
package com.aliyun.im.interaction;

public final class ImListMessageReq {
    
    public String groupId = "";

    /**
     * Zero is only the default; the constructor copies any int it is given without checking it.
     */
    public int type = 0;

    public long nextPageToken = 0L;

    public ImSortType sortType = ImSortType.ASC;

    public int pageSize = 10;

    public long beginTime = 0L;

    public long endTime = 0L;

    public ImListMessageReq() {
    }

    public ImListMessageReq(
            String groupId,
            int type,
            long nextPageToken,
            ImSortType sortType,
            int pageSize,
            long beginTime,
            long endTime) {
        this.groupId = groupId;
        this.type = type;
        this.nextPageToken = nextPageToken;
        // Only a non-null sortType replaces the ASC default.
        if (sortType != null) { this.sortType = sortType; }
        this.pageSize = pageSize;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getType() {
        return type;
    }

    public long getNextPageToken() {
        return nextPageToken;
    }

    public ImSortType getSortType() {
        return sortType;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        // The numeric defaults print as type=0, nextPageToken=0, pageSize=10, beginTime=0 and
        // endTime=0, separated by commas with no spaces.
        return new StringBuilder()
                .append("ImListMessageReq{")
                .append("groupId=")
                .append(groupId)
                .append(",")
                .append("type=")
                .append(type)
                .append(",")
                .append("nextPageToken=")
                .append(nextPageToken)
                .append(",")
                .append("sortType=")
                .append(sortType)
                .append(",")
                .append("pageSize=")
                .append(pageSize)
                .append(",")
                .append("beginTime=")
                .append(beginTime)
                .append(",")
                .append("endTime=")
                .append(endTime)
                .append("}")
                .toString();
    }
}
