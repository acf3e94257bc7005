/*
 * Specifies a history-message query for one group: a message type, a page token, a sort order, a
 * page size, and a begin and end time. Every field is public with a getter. The no-argument
 * constructor keeps the defaults, and the full constructor replaces each field except when
 * sortType is null. ImListHistoryMessageRsp pairs with this request through nextPageToken and
 * hasMore.
 */
package com.aliyun.im.interaction;

public final class ImListHistoryMessageReq {
    
    public String groupId = "";

    public int type = 0;

    public long nextPageToken = 0L;

    public ImSortType sortType = ImSortType.ASC;

    /**
     * Ten per page by default, compared with 30 for the group member listing.
     */
    public int pageSize = 10;

    /**
     * Both time bounds default to 0L; the constructor copies the longs as given and does not check
     * that begin comes before end.
     */
    public long beginTime = 0L;

    public long endTime = 0L;

    public ImListHistoryMessageReq() {
    }

    public ImListHistoryMessageReq(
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
        // A null sortType keeps ASC, so toString never shows sortType=null on this path.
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
        return new StringBuilder()
                .append("ImListHistoryMessageReq{")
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
